// Stands for the minified stdlib Ref.IntRef (element renamed a); Ref.IntRef is final, so this holds the field itself.
package kotlin.jvm.internal;

public class B_2 {
    public int a;
}
