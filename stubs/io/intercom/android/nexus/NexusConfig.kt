// Stands for Intercom's Nexus (realtime socket) client configuration.
package io.intercom.android.nexus

class NexusConfig(val endpoints: List<String>)
