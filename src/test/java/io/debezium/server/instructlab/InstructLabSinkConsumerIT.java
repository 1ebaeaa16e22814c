/*
 * Runs the InstructLab sink under a temporary taxonomy root, with q as the question field and a as
 * the answer field. It feeds three JSON lines, the middle one without an answer. The test expects
 * only the two complete pairs to be written as seed_examples into
 * compositional_skills/cdc/qna.yml, with version 3.
 */
package io.debezium.server.instructlab;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import io.debezium.server.DebeziumServerProcess;

class InstructLabSinkConsumerIT {

    private final YAMLMapper yaml = new YAMLMapper();

    @Test
    void appendsEachEventAsSeedExample() throws Exception {
        Path taxonomy = Files.createTempDirectory("taxonomy");
        Path qna = taxonomy.resolve("compositional_skills/cdc/qna.yml");
        try (DebeziumServerProcess server = DebeziumServerProcess.start(Map.of("debezium.sink.type", "instructlab",
                "debezium.sink.instructlab.taxonomy.base.path", taxonomy.toString(),
                "debezium.sink.instructlab.taxonomy.path", "compositional_skills/cdc",
                "debezium.sink.instructlab.question.field", "q",
                "debezium.sink.instructlab.answer.field", "a"))) {
            server.append("{\"q\": \"What is CDC?\", \"a\": \"Change data capture.\"}",
                    "{\"q\": \"Lacking its answer\"}",
                    "{\"q\": \"What reads the log?\", \"a\": \"Debezium.\"}");
            // Waits for both the two examples and the log's "Skipping" message, so the incomplete
            // line is known to be handled before the server is stopped and the file is read.
            server.await(() -> examples(qna).size() == 2 && server.log().contains("Skipping"), Duration.ofSeconds(30));
            assertEquals(0, server.stop());
        }
        Map<?, ?> file = yaml.readValue(qna.toFile(), Map.class);
        assertEquals(3, file.get("version"));
        assertEquals(List.of(Map.of("question", "What is CDC?", "answer", "Change data capture."),
                Map.of("question", "What reads the log?", "answer", "Debezium.")), file.get("seed_examples"));
    }

    /**
     * Reads seed_examples afresh on each poll. Any IOException counts as no examples yet, so await
     * keeps polling instead of failing.
     */
    private List<?> examples(Path qna) {
        try {
            return (List<?>) yaml.readValue(qna.toFile(), Map.class).get("seed_examples");
        }
        catch (IOException e) {
            // not written yet, or being written
            return List.of();
        }
    }
}
