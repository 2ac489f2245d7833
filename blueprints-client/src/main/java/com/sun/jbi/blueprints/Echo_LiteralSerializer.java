/*
 * Converts an Echo to and from literal XML whose content is exactly one value child holding a
 * string. initialize must run first, because both directions use the string serializer it looks
 * up. doDeserialize steps into the element, requires the value child and then the closing tag;
 * doSerialize writes the value as a value child and rejects null.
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

public class Echo_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    public Echo_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public Echo_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        stringSerializer = (CombinedSerializer) registry.getSerializer("", String.class, ns2_string_TYPE_QNAME);
    }

    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        QName elementName = null;
        Echo value = new Echo();
        Object tmpChildElement = null;
        // This moves past the Echo start tag to its first child; an empty echo element leaves the
        // reader at END, and the state check below then throws expectedElementName.
        reader.nextElementContent();
        elementName = reader.getName();
        if (reader.getState() != XMLReader.START) {
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
        }
        /** Deserialize the next element(s) */
        if (elementName.equals(ns1_value_QNAME)) {
            tmpChildElement = stringSerializer.deserialize(ns1_value_QNAME, reader, context);
            // A null string, such as from a nil value element, is rejected because an Echo must
            // carry a value.
            if (tmpChildElement == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }
            value.setValue((String) tmpChildElement);
            // This advances past the value element; the next event must be the Echo end tag, so a
            // second child fails verifyReaderState.
            reader.nextElementContent();
        } else {
            throw new DeserializationException("literal.unexpectedElementName", new Object[]{ns1_value_QNAME, reader.getName()});
        }
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return value;
    }

    /**
     * No attributes are written, because Echo's only field is carried as a child element.
     */
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        Echo instance = (Echo) obj;
        // Null is rejected before anything is written; an empty string passes and is written as an
        // empty value element.
        if (instance.getValue() == null) {
            throw new SerializationException("literal.unexpectedNull");
        }
        stringSerializer.serialize(instance.getValue(), ns1_value_QNAME, null, writer, context);
    }

    private static final QName ns1_value_QNAME = new QName("http://stc.com/echo", "value");
    private static final QName ns2_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
    private CombinedSerializer stringSerializer;

}
