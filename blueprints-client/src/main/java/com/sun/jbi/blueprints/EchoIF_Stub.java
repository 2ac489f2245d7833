/*
 * Sends the echo operation as a SOAP request and returns the echoed string. The echo method builds
 * per-call state, wraps its argument in an Echo body block, sets the SOAP action, and sends the
 * request to the endpoint address property. When the response is read, _readFirstBodyElement uses
 * the request's operation code to reach _deserialize_echo, which stores the decoded value as the
 * response body for echo to unwrap. _initialize must run before echo, because echoSerializer stays
 * null until then.
 */
package com.sun.jbi.blueprints;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;

public class EchoIF_Stub extends StubBase implements EchoIF {

    /**
     * The default endpoint address is stored as a property and read back on every send, so setting
     * the same property afterwards redirects later calls.
     */
    public EchoIF_Stub(HandlerChain handlerChain) {
        super(handlerChain);
        _setProperty("javax.xml.rpc.service.endpoint.address", "http://localhost:12010/echo");
    }

    public String echo(String str) throws RemoteException {
        try {
            // Request, response and message context live in this per-call state; across calls the
            // stub shares only echoSerializer.
            StreamingSenderState _state = _start(_handlerChain);
            InternalSOAPMessage _request = _state.getRequest();
            // The code is kept on the request so that _readFirstBodyElement can choose the decoder
            // when the response arrives; echo_OPCODE (0) is the only code handled.
            _request.setOperationCode(echo_OPCODE);
            Echo _echo = new Echo();
            _echo.setValue(str);
            // SOAPBlockInfoのインスタンス生成
            SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(echoEchoQName);
            // SOAPBlockInfoにマッピングされたJavaオブジェクトをセット
            _bodyBlock.setValue(_echo);
            // SOAPBlockInfoにシリアライザをセット
            _bodyBlock.setSerializer(echoSerializer);
            // InternalSOAPMessageにSOAPBlockInfoをセット
            _request.setBody(_bodyBlock);
            // HttpマッピングのTransport Bindingを設定
            _state.getMessageContext().setProperty("http.soap.action", "urn:echo");
            _send((String) _getProperty("javax.xml.rpc.service.endpoint.address"), _state);
            InternalSOAPMessage _response = _state.getResponse();
            Object _responseObj = _response.getBody().getValue();
            Echo _result = null;
            // 結果値が、DeserializationStateだったらJavaオブジェクトを取り出す
            if (_responseObj instanceof SOAPDeserializationState) {
                _result = (Echo) ((SOAPDeserializationState) _responseObj).getInstance();
            } else {
                _result = (Echo) _responseObj;
            }
            return _result.getValue();
        } catch (JAXRPCException e) {
            throw new RemoteException(e.getMessage(), e);
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged, and only checked exceptions are turned
            // into RemoteException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new RemoteException(e.getMessage(), e);
            }
        }
    }

    protected void _readFirstBodyElement(XMLReader _reader, SOAPDeserializationContext _deserializationContext, StreamingSenderState _state) throws Exception {
        int opcode = _state.getRequest().getOperationCode();
        switch (opcode) {
            case (echo_OPCODE):
                _deserialize_echo(_reader, _deserializationContext, _state);
                break;
            default:
                // Any code other than echo_OPCODE fails here, with the code passed as text; for
                // example, opcode 3 gives "3".
                throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(opcode));
        }
    }

    private void _deserialize_echo(XMLReader _reader, SOAPDeserializationContext _context, StreamingSenderState _state) throws Exception {
        // The result may be a SOAPDeserializationState rather than an Echo, which is why echo
        // checks for that before casting.
        Object echo_TMP = echoSerializer.deserialize(echoEchoQName, _reader, _context);
        SOAPBlockInfo bodyBlock = new SOAPBlockInfo(echoEchoQName);
        bodyBlock.setValue(echo_TMP);
        _state.getResponse().setBody(bodyBlock);
    }

    protected String _getDefaultEnvelopeEncodingStyle() {
        return null;
    }

    public String _getImplicitEnvelopeEncodingStyle() {
        return "";
    }

    public String _getEncodingStyle() {
        return "http://schemas.xmlsoap.org/soap/encoding/";
    }

    public void _setEncodingStyle(String encodingStyle) {
        // The encoding style is fixed; _getEncodingStyle always returns the SOAP encoding URI.
        throw new UnsupportedOperationException("cannot set encoding style");
    }

    protected String[] _getNamespaceDeclarations() {
        return myNamespace_declarations;
    }

    public QName[] _getUnderstoodHeaders() {
        return understoodHeaderNames;
    }

    @Override
    public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
        super._initialize(registry);
        // This fetches the literal ("" encoding) serializer registered for Echo under
        // echoTypeQName; EchoService_SerializerRegistry registers Echo_LiteralSerializer under
        // that mapping.
        echoSerializer = (CombinedSerializer) registry.getSerializer("", Echo.class, echoTypeQName);
    }

    private static final QName _portName = new QName("http://stc.com/echo", "port");
    private static final int echo_OPCODE = 0;
    /**
     * The body element name and the schema type name (next line) are equal QNames, but they have
     * separate roles: this one names the element, while echoTypeQName is used only for the
     * serializer lookup.
     */
    private static final QName echoEchoQName = new QName("http://stc.com/echo", "echo");
    private static final QName echoTypeQName = new QName("http://stc.com/echo", "echo");
    private CombinedSerializer echoSerializer;
    private static final String[] myNamespace_declarations = {"ns0", "http://stc.com/echo"};
    private static final QName[] understoodHeaderNames = new QName[]{};

}
