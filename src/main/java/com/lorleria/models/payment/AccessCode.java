/*
 * Holds three strings, cftoken, message and status, with getters and setters that store and return
 * them unchanged and make no checks on null or empty values. toString lists all three.
 */
package com.lorleria.models.payment;

public class AccessCode
{
    private String cftoken;

    private String message;

    private String status;

    public String getCftoken ()
    {
        return cftoken;
    }

    public String getMessage ()
    {
        return message;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setCftoken (String cftoken)
    {
        this.cftoken = cftoken;
    }

    public void setMessage (String message)
    {
        this.message = message;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [cftoken = "+cftoken+", message = "+message+", status = "+status+"]";
    }
}
