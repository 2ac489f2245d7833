/*
 * Tests the generated literal serializer for the item element on its own, with no service running.
 * Each test builds a fresh serializer tied to the service's serializer registry. The round trip
 * writes an Item to a byte buffer and passes that text back through read, so both directions must
 * agree.
 */
package com.sun.jbi.blueprints;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistryImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.PrefixFactoryImpl;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderFactory;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.streaming.XMLWriterFactory;

class Item_LiteralSerializerTest {
    private static final QName ITEM = new QName("http://stc.com/echo", "item");

    private static Item_LiteralSerializer serializer() throws Exception {
        Item_LiteralSerializer serializer = new Item_LiteralSerializer(ITEM, "");
        // The serializer is initialized against the service's own serializer registry before it is
        // used.
        serializer.initialize(new InternalTypeMappingRegistryImpl(new EchoService_SerializerRegistry().getRegistry()));
        return serializer;
    }

    private static Object read(String xml) throws Exception {
        XMLReader reader = XMLReaderFactory.newInstance()
                .createXMLReader(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        // Moves the reader onto the item start element, where deserialize begins.
        reader.nextElementContent();
        return serializer().deserialize(ITEM, reader, new SOAPDeserializationContext());
    }

    @Test
    void itemRoundTrips() throws Exception {
        Item item = new Item();
        item.setValue("pen & <paper>");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XMLWriter writer = XMLWriterFactory.newInstance().createXMLWriter(out);
        writer.setPrefixFactory(new PrefixFactoryImpl("ns"));
        serializer().serialize(item, ITEM, null, writer, new SOAPSerializationContext());
        // Closing flushes the writer, so out holds the whole element before it is read back.
        writer.close();

        // The & and angle brackets must survive escaping on write and unescaping on read.
        assertEquals("pen & <paper>", ((Item) read(out.toString(StandardCharsets.UTF_8))).getValue());
    }

    @Test
    void itemWithoutValueIsRefused() {
        // An item element with no value child must fail to deserialize.
        assertThrows(DeserializationException.class, () -> read("<ns:item xmlns:ns=\"http://stc.com/echo\"/>"));
    }
}
