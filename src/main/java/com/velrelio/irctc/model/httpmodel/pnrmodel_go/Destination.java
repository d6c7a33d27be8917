/*
 * Holds five text values that Source also declares, but as a separate type, so a Destination
 * cannot stand in for a Source without copying each field. Accessors only read and assign the
 * public fields.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

public class Destination {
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

    /**
     * Declared after the accessors, which Java allows; each starts as null.
     */
    public String voyger_id;
    public String cid;
    public String code;
    public String cn;
    public String name;
}
