/*
 * Holds the parsed header of one part of a multipart request: its parameter name, its file name,
 * its content type, and whether the part is a file upload. The content type can be set but has no
 * getter here.
 */
package com.torbelor.common;

/**
 * <p>Title: MultipartHeader</p>
 * <p>Description: Describe the header of a mulitpart request</p>
 *
 */

public class MultipartHeader
{

  /**
   * Static, so one 2048-byte array is shared by every instance and every thread.
   */
  protected static byte m_baBuffer[] = new byte[2048];

  protected boolean         m_bIsFile =false;
  protected String  m_strParamName ="";
  protected String  m_strFileName ="";
  protected String  m_strContentType ="";

  //  get multipart header info
  public boolean isFile()
  {
    return m_bIsFile;
  }

  public String getParamName()
  {
    return m_strParamName;
  }

  public String getFileName()
  {
    return m_strFileName;
  }

  //  set multipart header info
  public void setIsFile(boolean bIsFile)
  {
    m_bIsFile =bIsFile;
  }

  public void setParamName(String strParamName)
  {
      m_strParamName = strParamName;
  }

  public void setFileName(String strFileName)
  {
    m_strFileName = strFileName;
  }

  public void setContentType(String strContentType)
  {
    m_strContentType = strContentType;
  }

}
