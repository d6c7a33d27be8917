/*
 * Holds five text values, each null until set, read and assigned directly or through accessors
 * that do nothing else. Destination declares the same fields as an unrelated type, so moving
 * values between them means copying each field.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

public class Source {

    public String voyger_id;
    public String cid;
    public String code;
    public String cn;
    public String name;

    public String getVoyger_id() {
        return voyger_id;
    }

    public void setVoyger_id(String voyger_id) {
        this.voyger_id = voyger_id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
