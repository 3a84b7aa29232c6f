/*
 * Downloads one update text file off the UI thread and passes it on. doInBackground performs a
 * blocking GET, keeps the HTTP status in statusCode and returns the body as UTF-8 only on status
 * 200; onPostExecute then reads that status on the UI thread. On a status other than 200,
 * including a status left at 0 when the request threw, the catalog opens. Otherwise the body is
 * stored on the checker, given to its VersionListener and handed to a ChangelogDownloader, whose
 * callback continues the chain.
 */
package com.mivonia.karaoke.update;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mivonia.karaoke.ChangelogDownloader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

// Fetches version information from the update server.
final class VersionFetchTask
	extends AsyncTask
{
	final UpdateChecker checker;
	Context context;
	int statusCode;

	public VersionFetchTask(UpdateChecker manager, Context context)
	{
		super();
		checker = manager;
		this.context = context;
	}
	
	String fetchVersionText(String... urls)
	{
		DefaultHttpClient httpclient = new DefaultHttpClient();
		ByteArrayOutputStream byteArrayOutputStream = null;
		String versionText = null;
		try
		{
			// Only the first URL is requested, and any others are ignored.
			HttpResponse httpResponse = httpclient.execute(new HttpGet(urls[0]));
			statusCode = httpResponse.getStatusLine().getStatusCode();
			if(statusCode == HttpStatus.SC_OK)
			{
				byteArrayOutputStream = new ByteArrayOutputStream();
				httpResponse.getEntity().writeTo(byteArrayOutputStream);
				versionText = byteArrayOutputStream.toString("UTF-8");
			}
		}
		catch(Exception exception)
		{
			Log.e("WVersionManager", exception.toString());
		}
		// versionText is returned after a failure too, as null.
		finally
		{
			// The connection manager is shut down on every path, so each task's client serves a
			// single request.
			httpclient.getConnectionManager().shutdown();
			if(byteArrayOutputStream != null)
				try
				{
					byteArrayOutputStream.close();
				}
				catch(IOException e)
				{
					Log.e("WVersionManager", e.toString());
				}
		}
		
		return versionText;
	}

	@Override
	protected final Object doInBackground(Object... urls)
	{
		return fetchVersionText((String[])urls);
	}

    @Override
    protected final void onPostExecute(Object obj)
    {
    	String versionText = (String)obj;
        checker.retryCount = 0;
        if(statusCode != HttpStatus.SC_OK)
        {
            Log.e("WVersionManager", "Response invalid. status code = " + statusCode);
			checker.openCatalog();
        } else
        {
			try
			{
				checker.responseBody = versionText;
				checker.versionListener.onVersionResponse(statusCode, versionText);
				new ChangelogDownloader(checker.activity, checker.responseBody, new VersionTaskCallback(this)).execute();
			}
			catch(Exception exception)
			{
				Log.e("WVersionManager", exception.toString());
			}
        } 
    }
}
