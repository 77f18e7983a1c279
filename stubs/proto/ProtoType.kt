// Stands for kotlin-metadata's protobuf type message (ProtoBuf.Type).
package proto

class ProtoType(val className: Int)
