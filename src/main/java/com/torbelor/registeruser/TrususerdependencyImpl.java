package com.torbelor.registeruser;

/**
 * 用户附属信息
 */


public  class TrususerdependencyImpl
{
    long userdependencyid;
	long userid;
    String fieldname;
    String fieldvalue;
    String username;
    Trususer trususer;

    
    public void setUserdependencyid(long userdependencyid)
    {
        this.userdependencyid = userdependencyid;
    }

    public long getUserdependencyid()
    {
        return userdependencyid;
    }

    public void setUserid(long userid)
    {
        this.userid = userid;
    }

    public long getUserid()
    {
        return userid;
    }

    public void setFieldname(String fieldname)
    {
        this.fieldname = fieldname;
    }

    public String getFieldname()
    {
        return fieldname;
    }

    public void setFieldvalue(String fieldvalue)
    {
        this.fieldvalue = fieldvalue;
    }

    public String getFieldvalue()
    {
        return fieldvalue;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public  String getUsername()
    {
        return username;
    }

    public void setTrususer( Trususer trususer)
    {
        this.trususer = trususer;
    }

    public Trususer getTrususer()
    {
        return trususer;
    }
}
