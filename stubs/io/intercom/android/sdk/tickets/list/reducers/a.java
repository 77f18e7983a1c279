// Stand-in for the Intercom SDK's ticket-list reducer (minified name).
package io.intercom.android.sdk.tickets.list.reducers;

public final class a {
}
