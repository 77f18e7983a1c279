// Stands for the R8-renamed kotlin stdlib Ref.ObjectRef (final in the stdlib, so a holder of its own).
package kotlin.jvm.internal;

public final class D_2 {
    public Object a;
}
