// Stands for the Intercom SDK's event.
package io.intercom.android.sdk.m5.data

class IntercomEvent(val name: String)
