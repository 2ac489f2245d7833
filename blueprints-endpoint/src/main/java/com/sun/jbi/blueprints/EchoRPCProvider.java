package com.sun.jbi.blueprints;

import java.util.ArrayList;

import org.apache.axis.MessageContext;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ServiceDesc;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.providers.java.RPCProvider;

/**
 * Axis's RPC provider for the echo service, answering in the request's element (echo) rather than
 * Axis's default echoResponse, as the service's clients read it.
 */
public class EchoRPCProvider extends RPCProvider {
    @Override
    protected RPCElement createResponseBody(RPCElement body, MessageContext msgContext, OperationDesc operation,
            ServiceDesc serviceDesc, Object objRes, SOAPEnvelope resEnv, ArrayList outs) throws Exception {
        RPCElement response = super.createResponseBody(body, msgContext, operation, serviceDesc, objRes, resEnv, outs);
        response.setName(body.getMethodName());
        return response;
    }
}
