/*
 * Static factory methods that each construct a new IntercomService, passing the method's own name
 * as a string and, for the methods that take one, the given Application. Every public method calls
 * the private service helper, so all construction goes through one line. The methods without
 * parameters pass null as the application. The class itself holds no fields, so the methods are
 * independent of each other and can be called in any order.
 */
package app.provider;

import android.app.Application;

import io.intercom.android.sdk.IntercomService;

/**
 * Static providers of the app's Intercom services: each method builds the service its name selects,
 * with the Application where it takes one.
 */
public final class IntercomServices {
    /**
     * Private, so the class cannot be instantiated from outside; it is only a holder for the
     * static methods.
     */
    private IntercomServices() {}

    /**
     * Shared by every public method: it takes the selector string and an application that may be
     * null, and returns the new object typed as Object. Changing this one method changes what all
     * the public methods below return.
     */
    private static Object service(String name, Application application) {
        // Uses new, so each call yields a distinct instance and nothing is cached: two calls to q0
        // with the same Application give two separate objects. Any exception the constructor
        // throws passes straight out to the caller.
        return new IntercomService(name, application);
    }

    /**
     * The string literal must stay equal to the method name: q0(app) becomes service("q0", app)
     * and so new IntercomService("q0", app). Renaming a method without its string, or copying a
     * line and not editing the string, makes the method build a different service than its name
     * selects.
     */
    public static Object q0(Application app) { return service("q0", app); }
    public static Object t1(Application app) { return service("t1", app); }
    /**
     * The Application is forwarded without a null check, so O(null) hands null to the constructor
     * just as the parameterless methods do; anything that rejects it happens in the constructor,
     * not here.
     */
    public static Object O(Application app) { return service("O", app); }
    public static Object H(Application app) { return service("H", app); }
    public static Object P0(Application app) { return service("P0", app); }
    public static Object Y(Application app) { return service("Y", app); }
    public static Object i(Application app) { return service("i", app); }
    public static Object a0(Application app) { return service("a0", app); }
    public static Object W1(Application app) { return service("W1", app); }
    public static Object C(Application app) { return service("C", app); }
    public static Object b2(Application app) { return service("b2", app); }
    public static Object N1(Application app) { return service("N1", app); }
    public static Object j(Application app) { return service("j", app); }
    public static Object r0(Application app) { return service("r0", app); }
    public static Object n(Application app) { return service("n", app); }
    public static Object T(Application app) { return service("T", app); }
    public static Object o1(Application app) { return service("o1", app); }
    public static Object Q0(Application app) { return service("Q0", app); }
    public static Object f2(Application app) { return service("f2", app); }
    public static Object k0(Application app) { return service("k0", app); }
    public static Object r1(Application app) { return service("r1", app); }
    public static Object D1(Application app) { return service("D1", app); }
    public static Object t0(Application app) { return service("t0", app); }
    public static Object r(Application app) { return service("r", app); }
    public static Object K1(Application app) { return service("K1", app); }
    public static Object A0(Application app) { return service("A0", app); }
    public static Object E0(Application app) { return service("E0", app); }
    public static Object V0(Application app) { return service("V0", app); }
    public static Object k2(Application app) { return service("k2", app); }
    public static Object C1(Application app) { return service("C1", app); }
    /**
     * Selectors are case-sensitive, both as Java identifiers and as strings: b0(app) passes "b0"
     * while B0(app) passes "B0", so the two build services with different selectors.
     */
    public static Object b0(Application app) { return service("b0", app); }
    public static Object H0(Application app) { return service("H0", app); }
    public static Object l2(Application app) { return service("l2", app); }
    public static Object L1(Application app) { return service("L1", app); }
    public static Object n1(Application app) { return service("n1", app); }
    public static Object U1(Application app) { return service("U1", app); }
    public static Object V1(Application app) { return service("V1", app); }
    public static Object Q1(Application app) { return service("Q1", app); }
    public static Object c1(Application app) { return service("c1", app); }
    public static Object S1(Application app) { return service("S1", app); }
    public static Object z0(Application app) { return service("z0", app); }
    public static Object N(Application app) { return service("N", app); }
    public static Object p0(Application app) { return service("p0", app); }
    public static Object Z1(Application app) { return service("Z1", app); }
    public static Object v1(Application app) { return service("v1", app); }
    public static Object G0(Application app) { return service("G0", app); }
    public static Object l(Application app) { return service("l", app); }
    public static Object v(Application app) { return service("v", app); }
    public static Object h1(Application app) { return service("h1", app); }
    public static Object F1(Application app) { return service("F1", app); }
    public static Object K0(Application app) { return service("K0", app); }
    public static Object Y1(Application app) { return service("Y1", app); }
    public static Object W(Application app) { return service("W", app); }
    public static Object q(Application app) { return service("q", app); }
    public static Object t(Application app) { return service("t", app); }
    public static Object V(Application app) { return service("V", app); }
    public static Object g0(Application app) { return service("g0", app); }
    public static Object y0(Application app) { return service("y0", app); }
    public static Object e(Application app) { return service("e", app); }
    public static Object h2(Application app) { return service("h2", app); }
    public static Object f1(Application app) { return service("f1", app); }
    public static Object m2(Application app) { return service("m2", app); }
    public static Object d0(Application app) { return service("d0", app); }
    public static Object X1(Application app) { return service("X1", app); }
    public static Object n0(Application app) { return service("n0", app); }
    public static Object b1(Application app) { return service("b1", app); }
    public static Object D(Application app) { return service("D", app); }
    public static Object j0(Application app) { return service("j0", app); }
    public static Object T1(Application app) { return service("T1", app); }
    public static Object X(Application app) { return service("X", app); }
    public static Object U(Application app) { return service("U", app); }
    public static Object d1(Application app) { return service("d1", app); }
    public static Object C0(Application app) { return service("C0", app); }
    public static Object R(Application app) { return service("R", app); }
    public static Object w1(Application app) { return service("w1", app); }
    public static Object q1(Application app) { return service("q1", app); }
    public static Object x1(Application app) { return service("x1", app); }
    public static Object I0(Application app) { return service("I0", app); }
    public static Object u(Application app) { return service("u", app); }
    public static Object i0(Application app) { return service("i0", app); }
    public static Object c0(Application app) { return service("c0", app); }
    public static Object w0(Application app) { return service("w0", app); }
    public static Object S0(Application app) { return service("S0", app); }
    public static Object u1(Application app) { return service("u1", app); }
    public static Object B1(Application app) { return service("B1", app); }
    /**
     * Declaration order has no effect; since the methods share nothing, adding, moving or deleting
     * one affects only the callers of that method.
     */
    public static Object G1(Application app) { return service("G1", app); }
    public static Object Q(Application app) { return service("Q", app); }
    public static Object M1(Application app) { return service("M1", app); }
    public static Object k1(Application app) { return service("k1", app); }
    public static Object h(Application app) { return service("h", app); }
    public static Object E(Application app) { return service("E", app); }
    public static Object D0(Application app) { return service("D0", app); }
    public static Object N0(Application app) { return service("N0", app); }
    public static Object O1(Application app) { return service("O1", app); }
    public static Object d2(Application app) { return service("d2", app); }
    public static Object Z0(Application app) { return service("Z0", app); }
    public static Object E1(Application app) { return service("E1", app); }
    public static Object g(Application app) { return service("g", app); }
    public static Object f(Application app) { return service("f", app); }
    public static Object G(Application app) { return service("G", app); }
    public static Object B0(Application app) { return service("B0", app); }
    public static Object Z(Application app) { return service("Z", app); }
    public static Object A(Application app) { return service("A", app); }
    public static Object M(Application app) { return service("M", app); }
    public static Object a(Application app) { return service("a", app); }
    public static Object a2(Application app) { return service("a2", app); }
    public static Object U0(Application app) { return service("U0", app); }
    public static Object w(Application app) { return service("w", app); }
    public static Object e0(Application app) { return service("e0", app); }
    public static Object B(Application app) { return service("B", app); }
    public static Object A1(Application app) { return service("A1", app); }
    public static Object u0(Application app) { return service("u0", app); }
    public static Object l0(Application app) { return service("l0", app); }
    public static Object e1(Application app) { return service("e1", app); }
    public static Object g1(Application app) { return service("g1", app); }
    public static Object c2(Application app) { return service("c2", app); }
    public static Object P1(Application app) { return service("P1", app); }
    public static Object J1(Application app) { return service("J1", app); }
    public static Object R0(Application app) { return service("R0", app); }
    public static Object H1(Application app) { return service("H1", app); }
    public static Object i1(Application app) { return service("i1", app); }
    public static Object k(Application app) { return service("k", app); }
    public static Object s(Application app) { return service("s", app); }
    public static Object W0(Application app) { return service("W0", app); }
    public static Object R1(Application app) { return service("R1", app); }
    public static Object J(Application app) { return service("J", app); }
    public static Object K(Application app) { return service("K", app); }
    public static Object j2(Application app) { return service("j2", app); }
    public static Object F(Application app) { return service("F", app); }
    /**
     * The trailing digit is part of the selector: Y0(app) passes "Y0" and Y(app) passes "Y", which
     * differ only by that digit.
     */
    public static Object Y0(Application app) { return service("Y0", app); }

    /**
     * From here on the methods take no parameters and pass null as the application, so m() becomes
     * new IntercomService("m", null); m() and M(app) are separate methods with separate selectors.
     */
    public static Object m() { return service("m", null); }
    public static Object e2() { return service("e2", null); }
    public static Object z1() { return service("z1", null); }
    public static Object s1() { return service("s1", null); }
    public static Object a1() { return service("a1", null); }
    public static Object I1() { return service("I1", null); }
    public static Object P() { return service("P", null); }
    public static Object d() { return service("d", null); }
    public static Object X0() { return service("X0", null); }
    public static Object i2() { return service("i2", null); }
    public static Object x() { return service("x", null); }
    public static Object o0() { return service("o0", null); }
    public static Object m0() { return service("m0", null); }
    public static Object h0() { return service("h0", null); }
    public static Object o() { return service("o", null); }
    public static Object L0() { return service("L0", null); }
    public static Object p1() { return service("p1", null); }
    public static Object s0() { return service("s0", null); }
    public static Object T0() { return service("T0", null); }
    public static Object L() { return service("L", null); }
    public static Object l1() { return service("l1", null); }
    public static Object f0() { return service("f0", null); }
    public static Object M0() { return service("M0", null); }
    public static Object F0() { return service("F0", null); }
    public static Object j1() { return service("j1", null); }
    public static Object v0() { return service("v0", null); }
    public static Object z() { return service("z", null); }
    public static Object S() { return service("S", null); }
    public static Object b() { return service("b", null); }
    public static Object x0() { return service("x0", null); }
    public static Object p() { return service("p", null); }
    /**
     * I() and i(app) are different methods selecting "I" and "i"; a call to i with its argument
     * left out does not fall through to I, it fails to compile.
     */
    public static Object I() { return service("I", null); }
    public static Object m1() { return service("m1", null); }
    public static Object O0() { return service("O0", null); }
    public static Object g2() { return service("g2", null); }
    public static Object y1() { return service("y1", null); }
    public static Object y() { return service("y", null); }
    public static Object c() { return service("c", null); }
    /**
     * Each result is typed as Object, so a caller of J0() must cast to IntercomService to use it;
     * the cast holds because service only ever constructs that type.
     */
    public static Object J0() { return service("J0", null); }
}
