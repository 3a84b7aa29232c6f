/*
 * Callback that receives the HTTP status and body of an update file downloaded with status 200.
 */
package com.mivonia.karaoke.update;

public interface VersionListener
{
	public abstract boolean onVersionResponse(int statusCode, String responseBody);
}
