/*
 * Room row of table emcpupdatefile holding one download's resume point: its URL, target file name,
 * total length and byte counters. Only url, length, now and filename have getters and setters; id
 * and start are reached as public fields.
 */
package cn.net.alrilin.utils.room.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 下载断点信息（表 emcpupdatefile）。length is the file size, start the first byte of the range,
 * now the bytes already written.
 */
@Entity(tableName = "emcpupdatefile")
public class FileInfoNew implements Serializable {
    /**
     * autoGenerate lets Room assign the key on insert; an int id left at 0 counts as unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String url;
    public int length;
    public int start;
    public int now;
    public String filename;

    public FileInfoNew() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
