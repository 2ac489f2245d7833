/*
 * Builds the type mapping registry for the echo service. It starts from the standard registry and
 * registers a single literal serializer for Echo under the echo QName in the "" encoding mapping.
 */
package com.sun.jbi.blueprints;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

public class EchoService_SerializerRegistry implements SerializerConstants {

    public TypeMappingRegistry getRegistry() {
        TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();
        registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
        registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        TypeMapping literalTypeMapping = registry.getTypeMapping("");
        QName currentQNameLiteral = new QName("http://stc.com/echo", "echo");
        // Passing false for encodeType means no type attribute is written for the Echo element.
        Echo_LiteralSerializer currentSerializerLiteral = new Echo_LiteralSerializer(currentQNameLiteral, "", false);
        registerSerializer(literalTypeMapping, Echo.class, currentQNameLiteral, currentSerializerLiteral);
        return registry;
    }

    private static void registerSerializer(TypeMapping mapping, Class javaType, QName qName, Serializer ser) {
        // One object serves as both serializer and deserializer through singleton factories, so
        // ser must also implement Deserializer or the cast throws ClassCastException.
        mapping.register(javaType, qName, new SingletonSerializerFactory(ser), new SingletonDeserializerFactory((Deserializer) ser));
    }

}
