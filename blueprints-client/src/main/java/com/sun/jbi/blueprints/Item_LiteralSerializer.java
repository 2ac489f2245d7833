/*
 * Converts an Item to and from literal XML in the same layout as Echo: one required value child
 * holding a string, followed by the closing tag. initialize must run before either direction,
 * because both use the string serializer it looks up. On input, a missing, null or unexpected
 * child, or any extra child, raises DeserializationException. On output, a null value raises
 * SerializationException.
 */
package com.sun.jbi.blueprints;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class Item_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    public Item_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public Item_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        stringSerializer = (CombinedSerializer) registry.getSerializer("", String.class, ns2_string_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        QName elementName = null;
        Item value = new Item();
        Object tmpChildElement = null;
        // This steps from the Item start tag to its first child; if the Item is empty, the reader
        // is at END and the else branch reports expectedElementName.
        reader.nextElementContent();
        elementName = reader.getName();
        // work stays true until the value child has been read; a true value after the match
        // attempt means the child had another name.
        boolean work = true;
        if (reader.getState() == XMLReader.START) {
            if (work && elementName.equals(ns1_value_QNAME)) {
                tmpChildElement = stringSerializer.deserialize(ns1_value_QNAME, reader, context);
                // A nil or absent string is rejected, so a returned Item always has a non-null
                // value.
                if (tmpChildElement == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                }
                value.setValue((String) tmpChildElement);
                work = false;
                // This moves past the value element so that the end-tag check can confirm no
                // further children follow.
                reader.nextElementContent();
            }
            if (work) {
                // The message carries the expected QName and the name actually found, for example
                // value versus some other child element.
                throw new DeserializationException("literal.unexpectedElementName", new Object[]{ns1_value_QNAME, reader.getName()});
            }
            /** The value element must be followed by the end of the item */
            XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
            return value;
        } else {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
    }

    /**
     * Nothing is written as attributes; the value travels only as a child element.
     */
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Item instance = (Item) obj;
        // Serialization fails before writing if the value is null, which matches deserialization,
        // where a null value is rejected too.
        if (instance.getValue() == null) {
            throw new SerializationException("literal.unexpectedNull");
        }
        stringSerializer.serialize(instance.getValue(), ns1_value_QNAME, null, writer, context);
    }

    private static final QName ns1_value_QNAME = new QName("http://stc.com/echo", "value");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer stringSerializer;

}
