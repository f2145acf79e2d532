/*
 * Holds seven string values, named ak, body, method, nonce, ts, uri and ver, that are set and read
 * through plain accessors and rendered on one line by toString. No field is required, validated or
 * combined here, so any of them may be null.
 */
package com.obvetor.zhongfuwallet.dto;

@SuppressWarnings("ALL")
public class SignBuilder {
    private String ak;
    private String body;
    private String method;
    private String nonce;
    private String ts;
    private String uri;
    private String ver;

    public String getAk() {
        return ak;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTs() {
        return ts;
    }

    public String getUri() {
        return uri;
    }

    public String getVer() {
        return ver;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        return "{" +
                "ak:" + ak + "\'" +
                ", body:" + body + "\'" +
                ", method:" + method + "\'" +
                ", nonce:" + nonce + "\'" +
                ", ts:" + ts + "\'" +
                ", uri:" + uri + "\'" +
                ", ver:" + ver + "\'" +
                '}';
    }
}
