/*
 * Runtime instance of the Named annotation carrying a chosen value, for code that needs a Named
 * qualifier as an object.
 */
package jakarta.inject;

import jakarta.enterprise.util.AnnotationLiteral;

public final class Named_ArcAnnotationLiteral extends AnnotationLiteral<Named> implements Named {

    private final String value;

    public Named_ArcAnnotationLiteral(String value) {
        this.value = value;
    }

    @Override
    public String value() {
        return value;
    }

}
