/*
 * One row of the type table: an explicit id, genre text and status.
 */
package com.mivonia.karaoke.data;

public final class TypeItem {
    public String genre = "";
    public int typeId = 0;
    public int status = 0;
}
