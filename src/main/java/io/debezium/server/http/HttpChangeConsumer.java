/*
 * Posts the value of each change event as text, with a JSON content type, to the URL in
 * debezium.sink.http.url. Requests go one at a time in batch order, and each record is marked
 * processed after its request. Any answer outside 2xx, or a failed connection, throws and stops
 * the batch, leaving the records before it already marked.
 */
package io.debezium.server.http;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Sends the value of each change event to an HTTP endpoint, one POST request per event, in order.
 */
@Named("http")
@Dependent
public class HttpChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(HttpChangeConsumer.class);

    private static final String PROP_URL = "debezium.sink.http.url";

    private HttpClient client;
    private URI url;

    @PostConstruct
    void connect() {
        url = URI.create(ConfigProvider.getConfig().getValue(PROP_URL, String.class));
        client = HttpClient.newHttpClient();
        LOGGER.infof("Sending change events to '%s'", url);
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            // A record with a null value sends nothing but is still marked processed.
            if (record.value() != null) {
                send(getString(record.value()));
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private void send(String value) throws InterruptedException {
        final HttpRequest request = HttpRequest.newBuilder(url)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(value))
                .build();
        final HttpResponse<String> response;
        try {
            // send blocks until the answer arrives; an interrupt is passed up as
            // InterruptedException, which handleBatch declares.
            response = client.send(request, HttpResponse.BodyHandlers.ofString());
        }
        catch (IOException e) {
            throw new IllegalStateException("Failed to send a change event to '" + url + "'", e);
        }
        // Integer division keeps the hundreds digit: 200 and 204 give 2 and pass, while 301 gives
        // 3 and 404 gives 4 and both fail.
        if (response.statusCode() / 100 != 2) {
            throw new IllegalStateException("'" + url + "' answered " + response.statusCode() + ": " + response.body());
        }
    }
}
