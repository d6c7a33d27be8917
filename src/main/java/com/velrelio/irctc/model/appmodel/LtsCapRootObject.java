/*
 * Wraps a single captcha text value with one getter and one setter.
 */
package com.velrelio.irctc.model.appmodel;

public class LtsCapRootObject
{

    public String captcha;

    public String getCaptcha ()
    {
        return captcha;
    }

    public void setCaptcha (String captcha)
    {
        this.captcha = captcha;
    }

}
