/*
 * Exposes DefaultsCompanion.INSTANCE as the interface constant fallback.
 */
package app.firebase.bridge;

public interface Defaults {
    DefaultsCompanion fallback = DefaultsCompanion.INSTANCE;
}
