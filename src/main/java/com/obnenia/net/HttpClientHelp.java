/*
 * Sends API requests to the web server with Apache HttpClient. doPostRequest posts a JSON string
 * and expects a gzip reply; doUploadFile posts a multipart form with a JSON part and a file. Both
 * build a fresh client from getDefaultHttpClient and pass a 200 body to the BaseAPI through
 * setResponse. Every failure becomes a plain Exception with a short Chinese message, thrown
 * undeclared through rethrow. HandlerHelp's worker catches these as general errors and decides
 * from the message text whether to show a toast.
 */
package com.obnenia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.params.HttpParam;
import com.obnenia.api.params.Urls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpClientHelp {
	
	private static HttpClientHelp httpClientHelp;
	private HttpClientHelp(){}
	
	public static HttpClient getDefaultHttpClient(int timeOut)
	{ 
		try { 
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType()); 
			// load(null, null) initialises an empty store for the parent constructor; the sockets
			// themselves come from the context SSLSocketFactoryEx builds with the platform
			// defaults.
			trustStore.load(null, null); 
	
			SSLSocketFactory sf = new SSLSocketFactoryEx(trustStore); 
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER); 
	
			HttpParams params = new BasicHttpParams(); 
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1); 
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8); 
			// Connecting is capped at 30 s whatever timeOut is; timeOut only bounds waits for
			// data, for example 60000 for an upload off Wi-Fi.
			HttpConnectionParams.setConnectionTimeout(params, 30*1000); 
			HttpConnectionParams.setSoTimeout(params, timeOut); 
	
			SchemeRegistry registry = new SchemeRegistry(); 
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80)); 
			registry.register(new Scheme("https", sf, 443)); 
	
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry); 
	
			return new DefaultHttpClient(ccm, params); 
		} catch (Exception e) { 
			// Any setup failure falls back to a client with library defaults, so neither these
			// timeouts nor the custom https scheme apply.
			return new DefaultHttpClient(); 
		} 
	}  
	
	/**
	 * Lazily creates one shared instance on first call; the helper keeps no per-request state.
	 */
	public static HttpClientHelp getHttpClientHelpInstance()
	{
		if(httpClientHelp==null)
		{
			httpClientHelp = new HttpClientHelp();
		}
		return httpClientHelp;
	}
	
	public void doPostRequest(BaseAPI baseAPI)
	{
		HttpClient client = getDefaultHttpClient(30*1000);
		HttpPost post = new HttpPost(Urls.getWebServerPath() + baseAPI.getMethod());
		post.setHeader("Accept-Encoding", "gzip");
		String back = "";
		StringEntity param = null;
		try 
		{
			param = new StringEntity(baseAPI.getRequestParamToString(),HTTP.UTF_8);
			param.setContentType("application/json;charset=UTF-8");
			post.setEntity(param);
			HttpResponse httpResponse = client.execute(post);
			int status = httpResponse.getStatusLine().getStatusCode();
			if(status==200)
			{
				// The body always goes through unGZip; if it is not gzip, unGZip returns null, new
				// String throws, and the last catch reports 网络不给力!.
				byte[] b = unGZip(httpResponse.getEntity().getContent());
				back = new String(b,"utf-8");
				if("".equals(back))
				{
					throw new Exception("网络不给力!");
				}
				baseAPI.setResponse(back);
			}
			else if(status==500)
			{
				throw new Exception("网络不给力!");
			}
			else
			{
				// Statuses other than 200 and 500 return without calling setResponse or throwing.
				return ;
			}
		} 
		catch (ConnectTimeoutException e) 
		{
			// ConnectTimeoutException must precede Exception, being its subclass, so connect
			// timeouts keep their own message; the exceptions thrown in the try for an empty body
			// or a 500 land in the last catch with the same text.
			throw rethrow(new Exception("请求超时!"));
		}
		catch (OutOfMemoryError e)
		{
			throw rethrow(new Exception("网络不给力!"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw rethrow(new Exception("网络不给力!"));
		} 
		finally
		{
			post.abort();
		}
	}
	
	public void doUploadFile(BaseAPI baseAPI)
	{
		HttpClient httpClient;
		Context context = baseAPI.getContext();
		// A null context or missing Wi-Fi info counts as not Wi-Fi and gets the longer 60 s read
		// timeout.
		boolean isWifi = false;
		if (context != null)
		{
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null)
			{
				isWifi = info.isAvailable();
			}
		}
		if (isWifi)
		{
			httpClient = getDefaultHttpClient(30 * 1000);
		} else
		{
			httpClient = getDefaultHttpClient(60 * 1000);
		}
		HttpPost post = null;
		String back = "";
		try
		{
			HttpContext httpcontext = new BasicHttpContext();
			post = new HttpPost(Urls.getWebServerPath() + baseAPI.getMethod());
			MultipartEntity multipartEntity = new MultipartEntity();
			// The cast assumes an HttpParam; any other type throws ClassCastException, reported as
			// 网络不给力.
			HttpParam param = (HttpParam) baseAPI.getRequestParam();
			StringBody stringBody = new StringBody(param.getResource(),
					Charset.forName("UTF-8"));
			multipartEntity.addPart("json", stringBody);
			FileBody fileBody = new FileBody(new File(param.getFilePath()));
			multipartEntity.addPart("data", fileBody);

			post.setEntity(multipartEntity);
			HttpResponse httpResponse = httpClient.execute(post, httpcontext);
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == 200) {
				// Unlike doPostRequest, no gzip is requested here, and the reply is read as plain
				// UTF-8 text.
				back = EntityUtils
						.toString(httpResponse.getEntity(), "utf-8");
				if (back == null || "".equals(back)) {
					throw new Exception("网络不给力!");
				}
				baseAPI.setResponse(back);
			} else if (status == 500) {
				throw new Exception("网络不给力!");
			} else {
				return;
			}
		} catch (ConnectTimeoutException e) {
			throw rethrow(new Exception("请求超时"));
		} catch (OutOfMemoryError e) {
			throw rethrow(new Exception("数据量过大"));
		} catch (Exception e) {
			e.printStackTrace();
			throw rethrow(new Exception("网络不给力"));
		} finally {
			post.abort();
		}
	}
	
	/**
	 * Reads the whole stream through GZIPInputStream in 1024-byte chunks; any failure, including a
	 * non-gzip header, is printed and null is returned.
	 */
	public byte[] unGZip(InputStream inputStream)
	{
		byte[] bResult = null;
		try 
		{
			GZIPInputStream gis = new GZIPInputStream(inputStream);
			byte[] buffer = new byte[1024];
			int count = -1;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			while((count = gis.read(buffer,0,1024))!=-1)
			{
				bos.write(buffer,0,count);
			}
			bResult = bos.toByteArray();
			bos.flush();
			bos.close();
			gis.close();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return bResult;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The unchecked cast is erased, so the checked Exception leaves unchanged. The compiler
		// infers T as RuntimeException at each call and asks for no throws clause. Callers write
		// throw rethrow(...) because this method never returns.
		throw (T) thrown;
	}
}
