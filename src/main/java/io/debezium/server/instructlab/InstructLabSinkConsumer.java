/*
 * Loads qna.yml from the taxonomy folder at start. When the file does not exist, it builds a new
 * document with version 3, a creator, a task description and an empty seed_examples list. For each
 * change event it parses the value as JSON and copies the configured question, answer and optional
 * context fields into a new seed example. It appends the example to the in-memory document and
 * rewrites the whole file. The document is held in memory between batches, so changes made to the
 * file from outside while it runs are lost at the next write.
 */
package io.debezium.server.instructlab;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

/**
 * Turns change events into training examples of an InstructLab taxonomy: the question, the answer and (when set) the
 * context of each event are taken from fields of its value and appended, in order, as a seed example to the
 * {@code qna.yml} of a taxonomy folder, which is created when absent. An event lacking one of the fields is skipped.
 */
@Named("instructlab")
@Dependent
public class InstructLabSinkConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(InstructLabSinkConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.instructlab.";
    private static final String PROP_TAXONOMY_BASE_PATH = PROP_PREFIX + "taxonomy.base.path";
    private static final String PROP_TAXONOMY_PATH = PROP_PREFIX + "taxonomy.path";
    private static final String PROP_QUESTION_FIELD = PROP_PREFIX + "question.field";
    private static final String PROP_ANSWER_FIELD = PROP_PREFIX + "answer.field";
    private static final String PROP_CONTEXT_FIELD = PROP_PREFIX + "context.field";

    private final ObjectMapper json = new ObjectMapper();
    /**
     * The document start marker is turned off, so the written file begins directly with its first
     * key instead of a --- line.
     */
    private final YAMLMapper yaml = YAMLMapper.builder().disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER).build();

    private Path qnaFile;
    private String questionField;
    private String answerField;
    private Optional<String> contextField;
    private ObjectNode qna;

    @PostConstruct
    void configure() {
        final Config config = ConfigProvider.getConfig();
        // taxonomy.path is optional, and resolving an empty path keeps the base. Base
        // /data/taxonomy with path knowledge/a gives /data/taxonomy/knowledge/a; with no path it
        // gives just /data/taxonomy.
        final Path folder = Path.of(config.getValue(PROP_TAXONOMY_BASE_PATH, String.class))
                .resolve(config.getOptionalValue(PROP_TAXONOMY_PATH, String.class).orElse(""));
        questionField = config.getValue(PROP_QUESTION_FIELD, String.class);
        answerField = config.getValue(PROP_ANSWER_FIELD, String.class);
        contextField = config.getOptionalValue(PROP_CONTEXT_FIELD, String.class);
        qnaFile = folder.resolve("qna.yml");
        try {
            if (Files.exists(qnaFile)) {
                qna = (ObjectNode) yaml.readTree(qnaFile.toFile());
            }
            else {
                // Missing folders are created up front, but the file itself appears only with the
                // first write.
                Files.createDirectories(folder);
                qna = yaml.createObjectNode();
                qna.put("version", 3);
                qna.put("created_by", "debezium");
                qna.put("task_description", "Questions and answers taken from change events");
                qna.putArray("seed_examples");
            }
        }
        catch (IOException e) {
            throw new IllegalStateException("Cannot read or create '" + qnaFile + "'", e);
        }
        LOGGER.infof("Appending seed examples to '%s'", qnaFile);
    }

    @PreDestroy
    void close() {
        // qna.yml is written after each example: nothing is held open
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            // A null value, text that is not JSON, or JSON that is not an object all lead
            // toExample to return null. The event is then logged and skipped but still marked
            // processed.
            final ObjectNode example = toExample(parse(getString(record.value())));
            if (example == null) {
                LOGGER.warnf("Skipping a change event of '%s' lacking a configured field: %s", record.destination(), record.value());
            }
            else {
                // withArrayProperty takes the existing seed_examples array, adding one when it is
                // absent. The file is rewritten after every example, so it holds each example
                // added so far even if a later one fails.
                qna.withArrayProperty("seed_examples").add(example);
                write();
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private JsonNode parse(String value) {
        if (value == null) {
            return json.missingNode();
        }
        try {
            JsonNode node = json.readTree(value);
            // the file source gives each line as a JSON string: a line holding a JSON object is parsed once more
            if (node.isTextual()) {
                // A textual node whose text is not valid JSON makes readTree throw, which falls
                // into the catch below.
                node = json.readTree(node.asText());
            }
            return node;
        }
        catch (IOException e) {
            return json.missingNode();
        }
    }

    private ObjectNode toExample(JsonNode value) {
        final ObjectNode example = yaml.createObjectNode();
        // Context is checked first, and only when it is configured. An event is kept only if every
        // configured field is present and not null.
        if (contextField.isPresent() && !copy(value, contextField.get(), "context", example)) {
            return null;
        }
        if (!copy(value, questionField, "question", example) || !copy(value, answerField, "answer", example)) {
            return null;
        }
        return example;
    }

    private static boolean copy(JsonNode value, String field, String name, ObjectNode example) {
        final JsonNode node = value.get(field);
        if (node == null || node.isNull()) {
            return false;
        }
        // asText turns numbers and booleans into their text, so 42 becomes "42"; an object or
        // array node gives an empty string.
        example.put(name, node.asText());
        return true;
    }

    private void write() {
        try {
            yaml.writeValue(qnaFile.toFile(), qna);
        }
        catch (IOException e) {
            throw new IllegalStateException("Failed to write '" + qnaFile + "'", e);
        }
    }
}
