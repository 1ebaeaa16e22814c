/*
 * Stand-in for a NATS Streaming server (see README, "stubs/"): runs on a real nats-server and speaks the streaming protocol.
 */
package stubs.natsstreaming;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.protobuf.InvalidProtocolBufferException;

import io.nats.client.Connection;
import io.nats.client.Dispatcher;
import io.nats.client.Message;
import io.nats.client.NUID;
import io.nats.client.Nats;
import io.nats.streaming.protobuf.CloseRequest;
import io.nats.streaming.protobuf.CloseResponse;
import io.nats.streaming.protobuf.ConnectRequest;
import io.nats.streaming.protobuf.ConnectResponse;
import io.nats.streaming.protobuf.MsgProto;
import io.nats.streaming.protobuf.PubAck;
import io.nats.streaming.protobuf.PubMsg;
import io.nats.streaming.protobuf.SubscriptionRequest;
import io.nats.streaming.protobuf.SubscriptionResponse;
import io.nats.streaming.protobuf.UnsubscribeRequest;

/**
 * Stands in for a NATS Streaming server (nats-streaming-server, "STAN"), which is not available here. It runs on a
 * real NATS server and speaks the streaming protocol (the protobuf messages of {@code io.nats:java-nats-streaming})
 * to its clients: connect and close, publish with ack, subscribe from the first, last, a sequence, a time or new
 * messages only, unsubscribe. Messages are kept per channel in memory; acks of subscribers are not tracked (no
 * redelivery), queue groups and durable names are ignored, no heartbeats or pings are sent.
 * <p>
 * Start: {@code java -cp "server/target/lib/*" stubs.natsstreaming.NatsStreamingServer nats://127.0.0.1:4222 test-cluster}
 */
public final class NatsStreamingServer implements AutoCloseable {

    private record Subscription(String clientId, String subject, String inbox) {
    }

    private final Connection connection;
    private final String pubPrefix;
    private final Map<String, List<MsgProto>> channels = new HashMap<>();
    private final Map<String, Subscription> subscriptions = new HashMap<>(); // by ack inbox

    /** Connects to the NATS server at {@code url} and serves the cluster {@code clusterId}. */
    public NatsStreamingServer(String url, String clusterId) throws Exception {
        connection = Nats.connect(url);
        final String id = NUID.nextGlobal();
        pubPrefix = "_STAN.pub." + id;
        // one dispatcher: all requests are handled one at a time, in order, on its thread
        final Dispatcher dispatcher = connection.createDispatcher();
        dispatcher.subscribe("_STAN.discover." + clusterId, message -> handle(message, () -> connect(message, id)));
        dispatcher.subscribe(pubPrefix + ".>", message -> handle(message, () -> publish(message)));
        dispatcher.subscribe("_STAN.sub." + id, message -> handle(message, () -> subscribe(message)));
        dispatcher.subscribe("_STAN.unsub." + id, message -> handle(message, () -> unsubscribe(message)));
        dispatcher.subscribe("_STAN.subclose." + id, message -> handle(message, () -> unsubscribe(message)));
        dispatcher.subscribe("_STAN.close." + id, message -> handle(message, () -> close(message)));
        connection.flush(Duration.ofSeconds(5));
        System.out.println("NATS Streaming stand-in serving cluster '" + clusterId + "' on " + url);
    }

    public static void main(String[] args) throws Exception {
        new NatsStreamingServer(args.length > 0 ? args[0] : "nats://127.0.0.1:4222", args.length > 1 ? args[1] : "test-cluster");
        Thread.currentThread().join();
    }

    private interface Handler {
        void run() throws InvalidProtocolBufferException;
    }

    private static void handle(Message message, Handler handler) {
        try {
            handler.run();
        }
        catch (InvalidProtocolBufferException e) {
            System.err.println("Ignoring a malformed request on " + message.getSubject() + ": " + e);
        }
    }

    private void connect(Message message, String id) throws InvalidProtocolBufferException {
        final ConnectRequest request = ConnectRequest.parseFrom(message.getData());
        connection.publish(message.getReplyTo(), ConnectResponse.newBuilder()
                .setPubPrefix(pubPrefix)
                .setSubRequests("_STAN.sub." + id)
                .setUnsubRequests("_STAN.unsub." + id)
                .setSubCloseRequests("_STAN.subclose." + id)
                .setCloseRequests("_STAN.close." + id)
                .setProtocol(1)
                .build().toByteArray());
        System.out.println("Client '" + request.getClientID() + "' connected");
    }

    private void publish(Message message) throws InvalidProtocolBufferException {
        final PubMsg request = PubMsg.parseFrom(message.getData());
        final List<MsgProto> channel = channels.computeIfAbsent(request.getSubject(), subject -> new ArrayList<>());
        final MsgProto stored = MsgProto.newBuilder()
                .setSequence(channel.size() + 1)
                .setSubject(request.getSubject())
                .setData(request.getData())
                .setTimestamp(System.currentTimeMillis() * 1_000_000L)
                .build();
        channel.add(stored);
        connection.publish(message.getReplyTo(), PubAck.newBuilder().setGuid(request.getGuid()).build().toByteArray());
        for (Subscription subscription : subscriptions.values()) {
            if (subscription.subject().equals(stored.getSubject())) {
                connection.publish(subscription.inbox(), stored.toByteArray());
            }
        }
    }

    private void subscribe(Message message) throws InvalidProtocolBufferException {
        final SubscriptionRequest request = SubscriptionRequest.parseFrom(message.getData());
        final String ackInbox = "_STAN.ack." + NUID.nextGlobal();
        subscriptions.put(ackInbox, new Subscription(request.getClientID(), request.getSubject(), request.getInbox()));
        connection.publish(message.getReplyTo(), SubscriptionResponse.newBuilder().setAckInbox(ackInbox).build().toByteArray());
        final List<MsgProto> channel = channels.getOrDefault(request.getSubject(), List.of());
        final long since = System.currentTimeMillis() * 1_000_000L - request.getStartTimeDelta();
        for (MsgProto stored : channel) {
            final boolean deliver = switch (request.getStartPosition()) {
                case First -> true;
                case LastReceived -> stored.getSequence() == channel.size();
                case SequenceStart -> stored.getSequence() >= request.getStartSequence();
                case TimeDeltaStart -> stored.getTimestamp() >= since;
                default -> false; // NewOnly
            };
            if (deliver) {
                connection.publish(request.getInbox(), stored.toByteArray());
            }
        }
    }

    private void unsubscribe(Message message) throws InvalidProtocolBufferException {
        final UnsubscribeRequest request = UnsubscribeRequest.parseFrom(message.getData());
        final SubscriptionResponse.Builder response = SubscriptionResponse.newBuilder();
        if (subscriptions.remove(request.getInbox()) == null) {
            response.setError("unknown subscription");
        }
        connection.publish(message.getReplyTo(), response.build().toByteArray());
    }

    private void close(Message message) throws InvalidProtocolBufferException {
        final CloseRequest request = CloseRequest.parseFrom(message.getData());
        subscriptions.values().removeIf(subscription -> subscription.clientId().equals(request.getClientID()));
        connection.publish(message.getReplyTo(), CloseResponse.newBuilder().build().toByteArray());
        System.out.println("Client '" + request.getClientID() + "' closed");
    }

    @Override
    public void close() throws InterruptedException {
        connection.close();
    }
}
