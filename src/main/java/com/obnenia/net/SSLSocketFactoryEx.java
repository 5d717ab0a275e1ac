/*
 * Gives Apache HttpClient's https scheme sockets from its own TLS SSLContext rather than the
 * parent's. getDefaultHttpClient installs it with the browser-compatible hostname verifier, which
 * the layered createSocket applies explicitly.
 */
package com.obnenia.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {

	 /**
	  * Initialised after super(truststore) returns but before the body's init call; getInstance
	  * may throw NoSuchAlgorithmException, so the constructor must declare it.
	  */
	 SSLContext sslContext = SSLContext.getInstance("TLS"); 

	 public SSLSocketFactoryEx(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException { 
	  super(truststore); 

	  // use the platform's default trust managers
	  sslContext.init(null, null, null); 
	 } 

	 @Override 
	 public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException { 
	  SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose); 
	  // the layered (proxy tunnel) socket is checked against the host like a direct one
	  getHostnameVerifier().verify(host, sslSocket); 
	  return sslSocket; 
	 } 

	 @Override 
	 public Socket createSocket() throws IOException { 
	  // Returns an unconnected socket from the same context.
	  return sslContext.getSocketFactory().createSocket(); 
	 } 
}
