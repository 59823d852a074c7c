/*
 * Builds signed query strings and sends them as HTTP GET requests with Apache Commons HttpClient.
 * signParams hashes the key, the sorted parameters and the secret. buildSignedQuery puts the key
 * and that signature in front of the parameters. httpGet encodes the query as UTF-8, sends it and
 * returns the body as text.
 */
package cn.obnezo.campus.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.util.URIUtil;

public class SignedApiClient
{	
	public static String buildSignedQuery(String key, String secret, Map<String, String> params)
	{
		String sign = signParams(key, secret, params);
		
		StringBuilder query = new StringBuilder();
		// The parameters follow in the map's own iteration order; only the signature uses sorted
		// keys, so the order in the query does not change it.
		query.append("appkey=").append(key).append("&sign=").append(sign);
		for (Map.Entry<String, String> e : params.entrySet())
			query.append('&').append(e.getKey()).append('=').append(e.getValue());
		
		return query.toString();
	}
	
	public static String httpGet(String url, String key, String secret, Map<String, String> params)
	{		
		String query = buildSignedQuery(key, secret, params);
		
		StringBuffer responseStr = new StringBuffer();
		
		HttpClientParams httpParams = new HttpClientParams();
		// Limits, in milliseconds, the wait for a connection from the connection manager, not the
		// read.
		httpParams.setConnectionManagerTimeout(1000);
		
		HttpClient client = new HttpClient(httpParams);
		// Uses the JVM proxy properties when set, with port 80 if no port is given.
		if (System.getProperty("http.proxyHost") != null)
			client.getHostConfiguration().setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
		HttpMethod httpGet = new GetMethod(url);
		try
		{			
			// Send it!
            if (query != null && !query.isEmpty())
    			httpGet.setQueryString(URIUtil.encodeQuery(query, "UTF-8"));
            
			client.executeMethod(httpGet);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(httpGet.getResponseBodyAsStream(), "UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null)
				responseStr.append(line).append(System.getProperty("line.separator"));
			reader.close();
		}
		catch (URIException e)
		{
			// Whatever was read so far is returned
		}
		catch (IOException e)
		{
			// Whatever was read so far is returned
		}
		finally
		{
			// Release the connection
			httpGet.releaseConnection();
		}
		
		return responseStr.toString();
	}
	
	public static String signParams(String key, String secret, Map<String, String> params)
	{
        // Sorting makes the signature independent of map order: key k, secret s and params {b=2,
        // a=1} give the clear text ka1b2s.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
		
		StringBuilder clearStr = new StringBuilder();
		clearStr.append(key);
		
		for (String s : keys)
		{
			clearStr.append(s).append(params.get(s));
		}
		
		clearStr.append(secret);

		// A SHA-1 digest written as upper-case hex, 40 characters.
		return new String(Hex.encodeHex(DigestUtils.sha(clearStr.toString()))).toUpperCase();
	}
}
