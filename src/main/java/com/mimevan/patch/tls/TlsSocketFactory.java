/*
 * Wraps the default TLS socket factory so that every SSL socket it hands out allows only TLSv1.2.
 * Each createSocket overload passes its arguments to the delegate and sends the result through
 * applyTlsVersion. Cipher-suite queries go straight to the delegate.
 */
package com.mimevan.patch.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wrapper to force TLSv1.2 on the sockets created by the default TLS socket factory.
 *
 */
public class TlsSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
    	SSLContext sslContext = SSLContext.getInstance("TLS");
    	// Null key managers, trust managers and random source make SSLContext use the platform
    	// defaults.
    	sslContext.init(null, null, null);
        delegate = sslContext.getSocketFactory();
    }

    
    /**
     * Null or non-SSL sockets are returned untouched. For SSL sockets the enabled list is
     * replaced, not extended, so any other protocol version is turned off. setEnabledProtocols
     * throws IllegalArgumentException if the platform does not support TLSv1.2.
     */
    private Socket applyTlsVersion(Socket socket) {
    		if(socket != null && 
    				socket instanceof SSLSocket) {
    				((SSLSocket)socket).setEnabledProtocols(new String[] {"TLSv1.2"});
    		}
    		return socket;
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return applyTlsVersion(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
        return applyTlsVersion(delegate.createSocket(host, port, local, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return applyTlsVersion(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    	return applyTlsVersion(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an existing connected socket; with autoClose true, closing
        // the returned socket also closes s.
        return applyTlsVersion(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
