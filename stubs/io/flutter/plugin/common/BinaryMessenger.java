// Stands for the Flutter engine's BinaryMessenger: sends encoded messages to the Dart side on a named channel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
