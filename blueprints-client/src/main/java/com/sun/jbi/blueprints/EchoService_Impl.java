/*
 * Builds the echo service from the Echo type mapping registry and hands out EchoIF stubs for its
 * single port. Both generic getPort overloads return a new stub when asked for EchoIF, and the
 * name-based one also requires the port QName to match; otherwise they defer to BasicService. Any
 * failure on the EchoIF path is wrapped in ServiceExceptionImpl. getPort() creates a new stub per
 * call, with a handler chain built from the port's registered chain and no roles, and it
 * initializes the stub's serializers before returning it.
 */
package com.sun.jbi.blueprints;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class EchoService_Impl extends BasicService implements EchoService {

    public EchoService_Impl() {
        super(serviceName, new QName[]{ns1_port_QNAME}, new EchoService_SerializerRegistry().getRegistry());
    }

    @Override
    public Remote getPort(QName portName, Class portInterface) throws ServiceException {
        try {
            // A null portName throws NullPointerException here, which the catch below turns into
            // ServiceExceptionImpl.
            if (portName.equals(ns1_port_QNAME) && portInterface.equals(echoIF_PortClass)) {
                return getPort();
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(portName, portInterface);
    }

    @Override
    public Remote getPort(Class portInterface) throws ServiceException {
        try {
            if (portInterface.equals(echoIF_PortClass)) {
                return getPort();
            }
        } catch (Exception e) {
            throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
        }
        return super.getPort(portInterface);
    }

    public EchoIF getPort() {
        String[] roles = new String[]{};
        HandlerChainImpl handlerChain = new HandlerChainImpl(getHandlerRegistry().getHandlerChain(ns1_port_QNAME));
        handlerChain.setRoles(roles);
        EchoIF_Stub stub = new EchoIF_Stub(handlerChain);
        try {
            // Initialization resolves the Echo serializer; checked failures are rethrown as
            // JAXRPCException because getPort() declares no checked exceptions.
            stub._initialize(super.internalTypeRegistry);
        } catch (JAXRPCException e) {
            throw e;
        } catch (Exception e) {
            throw new JAXRPCException(e.getMessage(), e);
        }
        return stub;
    }

    private static final QName serviceName = new QName("http://stc.com/echo", "echoService");
    private static final QName ns1_port_QNAME = new QName("http://stc.com/echo", "port");
    private static final Class echoIF_PortClass = EchoIF.class;

}
