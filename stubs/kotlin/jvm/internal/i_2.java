// Stands for the minified stdlib FunctionReferenceImpl (constructor arguments in the minified order).
package kotlin.jvm.internal;

public class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
