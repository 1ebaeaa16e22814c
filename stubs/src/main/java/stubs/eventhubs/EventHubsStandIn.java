/*
 * Stand-in for Azure Event Hubs: a small plain-AMQP (no TLS) endpoint on this machine that the Event Hubs SDK's
 * producer talks to when given a development-emulator connection string
 * (Endpoint=sb://localhost:PORT;SharedAccessKeyName=...;SharedAccessKey=...;UseDevelopmentEmulator=true).
 * It accepts SASL ANONYMOUS or PLAIN, answers the CBS token put ($cbs) and the management READ requests
 * ($management) for one event hub, and accepts the events sent to that hub (or one of its partitions), batched or not,
 * keeping their bodies in order and printing each to stdout.
 */
package stubs.eventhubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.qpid.proton.Proton;
import org.apache.qpid.proton.amqp.Binary;
import org.apache.qpid.proton.amqp.Symbol;
import org.apache.qpid.proton.amqp.UnsignedLong;
import org.apache.qpid.proton.amqp.messaging.Accepted;
import org.apache.qpid.proton.amqp.messaging.AmqpValue;
import org.apache.qpid.proton.amqp.messaging.ApplicationProperties;
import org.apache.qpid.proton.amqp.messaging.Data;
import org.apache.qpid.proton.amqp.messaging.Target;
import org.apache.qpid.proton.amqp.transport.ErrorCondition;
import org.apache.qpid.proton.codec.AMQPDefinedTypes;
import org.apache.qpid.proton.codec.DecoderImpl;
import org.apache.qpid.proton.codec.EncoderImpl;
import org.apache.qpid.proton.engine.Collector;
import org.apache.qpid.proton.engine.Connection;
import org.apache.qpid.proton.engine.Delivery;
import org.apache.qpid.proton.engine.Event;
import org.apache.qpid.proton.engine.Link;
import org.apache.qpid.proton.engine.Receiver;
import org.apache.qpid.proton.engine.Sasl;
import org.apache.qpid.proton.engine.Sender;
import org.apache.qpid.proton.engine.Transport;
import org.apache.qpid.proton.message.Message;

public class EventHubsStandIn implements AutoCloseable {

    private static final int BATCH_MESSAGE_FORMAT = 0x80013700;
    private static final String PARTITION = "0";

    private final String hubName;
    private final ServerSocket serverSocket;
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private final Date createdAt = new Date();

    public EventHubsStandIn(int port, String hubName) throws IOException {
        this.hubName = hubName;
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "eventhubs-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        EventHubsStandIn standIn = new EventHubsStandIn(Integer.parseInt(args[0]), args[1]);
        System.err.println("Event Hubs stand-in for hub '" + args[1] + "' listening on " + standIn.port());
        Thread.currentThread().join();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The bodies of the events received so far, in order, as UTF-8 text. */
    public List<String> bodies() {
        return bodies;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread connection = new Thread(() -> serve(socket), "eventhubs-stand-in-connection");
                connection.setDaemon(true);
                connection.start();
            }
            catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        Transport transport = Proton.transport();
        Sasl sasl = transport.sasl();
        sasl.server();
        sasl.setMechanisms("ANONYMOUS", "PLAIN");
        Connection connection = Proton.connection();
        Collector collector = Proton.collector();
        connection.collect(collector);
        transport.bind(connection);
        Map<String, Sender> replyLinks = new HashMap<>();
        byte[] buffer = new byte[64 * 1024];
        try (socket; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            socket.setSoTimeout(500);
            while (!transport.isClosed()) {
                for (Event event = collector.peek(); event != null; event = collector.peek()) {
                    handle(event, replyLinks);
                    collector.pop();
                }
                while (transport.pending() > 0) {
                    ByteBuffer head = transport.head();
                    int length = head.remaining();
                    head.get(buffer, 0, Math.min(length, buffer.length));
                    out.write(buffer, 0, Math.min(length, buffer.length));
                    transport.pop(Math.min(length, buffer.length));
                }
                out.flush();
                if (transport.pending() < 0) {
                    break;
                }
                int capacity = transport.capacity();
                if (capacity < 0) {
                    transport.close_head();
                    continue;
                }
                try {
                    int read = in.read(buffer, 0, Math.min(capacity, buffer.length));
                    if (read < 0) {
                        transport.close_tail();
                    }
                    else {
                        transport.tail().put(buffer, 0, read);
                        transport.process();
                    }
                }
                catch (SocketTimeoutException e) {
                    // time to keep the connection alive
                }
                // SASL succeeds for whatever the client offers, with PLAIN user and password never
                // checked, whereas Event Hubs rejects a wrong key name or key.
                if (sasl.getOutcome() == Sasl.SaslOutcome.PN_SASL_NONE && sasl.getRemoteMechanisms().length > 0) {
                    sasl.done(Sasl.SaslOutcome.PN_SASL_OK);
                }
                transport.tick(System.currentTimeMillis());
            }
        }
        catch (IOException e) {
            // the client went away
        }
    }

    private void handle(Event event, Map<String, Sender> replyLinks) {
        switch (event.getType()) {
            case CONNECTION_REMOTE_OPEN:
                event.getConnection().setContainer("eventhubs-stand-in");
                event.getConnection().open();
                break;
            case CONNECTION_REMOTE_CLOSE:
                event.getConnection().close();
                break;
            case SESSION_REMOTE_OPEN:
                event.getSession().open();
                break;
            case SESSION_REMOTE_CLOSE:
                event.getSession().close();
                break;
            case LINK_REMOTE_OPEN:
                openLink(event.getLink(), replyLinks);
                break;
            case LINK_REMOTE_CLOSE:
            case LINK_REMOTE_DETACH:
                event.getLink().close();
                break;
            case DELIVERY:
                if (event.getLink() instanceof Receiver && event.getDelivery().isReadable() && !event.getDelivery().isPartial()) {
                    receive((Receiver) event.getLink(), event.getDelivery(), replyLinks);
                }
                break;
            default:
                break;
        }
    }

    private void openLink(Link link, Map<String, Sender> replyLinks) {
        link.setSource(link.getRemoteSource());
        link.setTarget(link.getRemoteTarget());
        link.setSenderSettleMode(link.getRemoteSenderSettleMode());
        link.setReceiverSettleMode(link.getRemoteReceiverSettleMode());
        if (link instanceof Sender) {
            // the client's receiving end of $cbs or $management: answers go to its address
            replyLinks.put(((Target) link.getRemoteTarget()).getAddress(), (Sender) link);
            link.open();
            return;
        }
        String address = ((Target) link.getRemoteTarget()).getAddress();
        link.setMaxMessageSize(UnsignedLong.valueOf(1024 * 1024));
        link.open();
        // The hub has only partition "0" here, whatever partition count it would have in Event
        // Hubs, so any other partition address gets amqp:not-found.
        if (!address.equals("$cbs") && !address.equals("$management") && !address.equals(hubName)
                && !address.equals(hubName + "/Partitions/" + PARTITION)) {
            link.setCondition(new ErrorCondition(Symbol.valueOf("amqp:not-found"), "No entity '" + address + "'"));
            link.close();
            return;
        }
        ((Receiver) link).flow(100);
    }

    private void receive(Receiver receiver, Delivery delivery, Map<String, Sender> replyLinks) {
        byte[] bytes = new byte[delivery.pending()];
        int length = receiver.recv(bytes, 0, bytes.length);
        receiver.advance();
        String address = ((Target) receiver.getRemoteTarget()).getAddress();
        if (address.equals("$cbs") || address.equals("$management")) {
            Message request = Proton.message();
            request.decode(bytes, 0, length);
            // A $cbs token put always gets status 200 with no body, whatever token it carries,
            // whereas Event Hubs refuses a token it cannot verify.
            answer(request, address.equals("$cbs") ? null : management(request), replyLinks);
        }
        else if (delivery.getMessageFormat() == BATCH_MESSAGE_FORMAT) {
            for (Binary section : dataSections(bytes, length)) {
                Message event = Proton.message();
                event.decode(section.getArray(), section.getArrayOffset(), section.getLength());
                keep(event);
            }
        }
        else {
            Message event = Proton.message();
            event.decode(bytes, 0, length);
            keep(event);
        }
        // Each delivery is accepted and settled as soon as it is read; the kept event gets none of
        // the sequence number, offset and enqueued-time annotations that Event Hubs adds.
        delivery.disposition(Accepted.getInstance());
        delivery.settle();
        receiver.flow(1);
    }

    private Map<String, Object> management(Message request) {
        Map<?, ?> properties = request.getApplicationProperties().getValue();
        Map<String, Object> body = new HashMap<>();
        body.put("name", hubName);
        if ("com.microsoft:partition".equals(properties.get("type"))) {
            body.put("partition", PARTITION);
            body.put("begin_sequence_number", 0L);
            // An empty partition gives -1 here, because the count is taken from the kept bodies
            // and not from a real sequence.
            body.put("last_enqueued_sequence_number", (long) bodies.size() - 1);
            body.put("last_enqueued_offset", String.valueOf(bodies.size() - 1));
            // This reports the time of the request, where Event Hubs reports the enqueue time of
            // the last event.
            body.put("last_enqueued_time_utc", new Date());
            body.put("is_partition_empty", bodies.isEmpty());
        }
        else {
            body.put("created_at", createdAt);
            body.put("partition_ids", new String[]{ PARTITION });
        }
        return body;
    }

    private void answer(Message request, Map<String, Object> body, Map<String, Sender> replyLinks) {
        Message response = Proton.message();
        response.setCorrelationId(request.getMessageId());
        Map<String, Object> properties = new HashMap<>();
        properties.put("status-code", 200);
        properties.put("status-description", "OK");
        response.setApplicationProperties(new ApplicationProperties(properties));
        if (body != null) {
            response.setBody(new AmqpValue(body));
        }
        byte[] bytes = new byte[64 * 1024];
        int length = response.encode(bytes, 0, bytes.length);
        Sender sender = replyLinks.get(request.getReplyTo());
        Delivery delivery = sender.delivery(String.valueOf(request.getMessageId()).getBytes(StandardCharsets.UTF_8));
        sender.send(bytes, 0, length);
        sender.advance();
        delivery.settle();
    }

    private static List<Binary> dataSections(byte[] bytes, int length) {
        DecoderImpl decoder = new DecoderImpl();
        AMQPDefinedTypes.registerAllTypes(decoder, new EncoderImpl(decoder));
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
        decoder.setByteBuffer(buffer);
        List<Binary> sections = new ArrayList<>();
        while (buffer.hasRemaining()) {
            Object section = decoder.readObject();
            if (section instanceof Data) {
                sections.add(((Data) section).getValue());
            }
        }
        return sections;
    }

    private void keep(Message event) {
        Binary body = ((Data) event.getBody()).getValue();
        String text = new String(body.getArray(), body.getArrayOffset(), body.getLength(), StandardCharsets.UTF_8);
        bodies.add(text);
        System.out.println(text);
    }
}
