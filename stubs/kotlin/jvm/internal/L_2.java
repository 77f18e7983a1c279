// Stands for the R8-renamed kotlin stdlib TypeReference (final in the stdlib); i(boolean) is its asString.
package kotlin.jvm.internal;

import app.wiring.DispatchingFunction;
import java.util.List;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public class L_2 implements KType {
    private final KClassifier classifier;
    private final List<KTypeProjection> arguments;
    private final boolean nullable;

    public L_2(KClassifier classifier, List<KTypeProjection> arguments, boolean nullable) {
        this.classifier = classifier;
        this.arguments = arguments;
        this.nullable = nullable;
    }

    public String i(boolean convertPrimitiveToWrapper) {
        String name;
        if (classifier instanceof KClass) {
            KClass<?> k = (KClass<?>) classifier;
            // Array classes keep their JVM names here; the library renders them as Kotlin names
            // such as kotlin.IntArray.
            name = (convertPrimitiveToWrapper ? JvmClassMappingKt.getJavaObjectType(k) : JvmClassMappingKt.getJavaClass(k)).getName();
        } else {
            name = String.valueOf(classifier);
        }
        StringBuilder text = new StringBuilder(name);
        if (!arguments.isEmpty()) {
            DispatchingFunction render = new DispatchingFunction(this, 17);
            for (int n = 0; n < arguments.size(); n++) {
                text.append(n == 0 ? "<" : ", ").append(render.invoke(arguments.get(n)));
            }
            text.append('>');
        }
        return text.append(nullable ? "?" : "").toString();
    }

    @Override public KClassifier getClassifier() { return classifier; }
    @Override public List<KTypeProjection> getArguments() { return arguments; }
    @Override public boolean isMarkedNullable() { return nullable; }
    @Override public List<java.lang.annotation.Annotation> getAnnotations() { return java.util.Collections.emptyList(); }
    /**
     * The library appends " (Kotlin reflection is not available)" here.
     */
    @Override public String toString() { return i(false); }
}
