/*
 * Holds an event name and its parameter map, with equals, hashCode and toString all built from
 * that same name–parameters pair. The constructor stores both references as given, without
 * checking either.
 */
package app.firebase.bridge;

import collections.Lists;

import java.util.Map;

import util.Utils;

public final class AnalyticsEvent {
    public final String name;
    public final Map parameters;

    public AnalyticsEvent(String name, Map parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public final boolean equals(Object other) {
        // The type test runs before the identity check, so a null argument returns false.
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
        return Utils.areEqual(Lists.of(this.name, this.parameters), Lists.of(analyticsEvent.name, analyticsEvent.parameters));
    }

    @Override
    public final int hashCode() {
        return Lists.of(this.name, this.parameters).hashCode();
    }

    @Override
    public final String toString() {
        return "AnalyticsEvent(name=" + this.name + ", parameters=" + this.parameters + ')';
    }
}
