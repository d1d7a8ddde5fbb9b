/*
 * Parses a multipart/form-data request body as a pull-style sequence of parts. The constructor
 * detects a multipart POST, derives the boundary and fills a sliding byte window. Callers then
 * loop on getHeader, which returns null after the closing boundary, and consume each part's bytes
 * with getParamValue for plain values, or with skipFile or getBodyInputStream for files. Every
 * body read goes through getBodyChar. At the next boundary it moves m_iBufferStatus from VALUE or
 * FILE back to HEADER, and at the closing boundary to END, so each part must be read to its end
 * before getHeader is called again.
 */
package com.torbelor.common;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

public class UploadReader {
    /**
     * Parser states kept in m_iBufferStatus: HEADER while reading part header lines, BODY after
     * the blank line that ends them, FILE or VALUE once getHeader has classified the part, and END
     * after the closing boundary.
     */
    protected final static int  BUFFER_STATUS_HEADER           = 10,
                                BUFFER_STATUS_BODY             = 20,
                                BUFFER_STATUS_FILE             = 30,
                                BUFFER_STATUS_VALUE            = 40,
                                BUFFER_STATUS_END              = 50,
                                BUFFER_STATUS_ERROR            = 60;
    /**
     * The window holds 102400 bytes. SAFE_SIZE (101376) is the read position at which the last
     * 1024 bytes are shifted to the front and the rest is refilled, so 1024 bytes are always in
     * memory ahead of a boundary check.
     */
    protected final static int  BUFFER_SIZE                    = 10240*10;
    protected final static int  BOUNDARY_SIZE                  = 1024;
    protected final static int  SAFE_SIZE                      = BUFFER_SIZE - BOUNDARY_SIZE;
    protected final static int  PARAM_VALUE_SIZE               = 1024*16;
    /**
     * Returned by getBodyChar at a part boundary. Body bytes come back as signed values from -128
     * to 127, so 255 never matches data.
     */
    protected final static int  EOF                            = 255;

    protected ServletInputStream        m_is;
    protected boolean                   m_bEndOfIs = false;
    protected boolean                   m_bIsMultipart;
    protected String                    m_strBoundary;
    protected byte                      m_baBoundary[];
    protected byte                      m_baBuffer[] = new byte[BUFFER_SIZE];
    /**
     * m_iPtr is the next byte to read and stays -1 until the first fill; m_iEndPtr is the index
     * after the last valid byte.
     */
    protected int                       m_iPtr = -1,
                                        m_iEndPtr = BUFFER_SIZE,
                                        m_iBufferStatus;
    /**
     * m_baTemp holds one header line of at most 1023 bytes, and m_baParam holds one plain value of
     * at most 16384 bytes.
     */
    protected byte                      m_baTemp []  = new byte[BOUNDARY_SIZE];
    protected byte                      m_baParam []  = new byte[PARAM_VALUE_SIZE];

    public UploadReader(HttpServletRequest request) throws UploadReaderException, IOException {
        m_is = request.getInputStream();
        /*
         * if post method & contentType = multipart/form-data, then it is need
         * upload
         */
        if (request.getMethod().equals("POST")
                && request.getContentType().startsWith("multipart/form-data")) {
            m_bIsMultipart = true;
        } else {
            // A non-multipart request leaves the stream unread and m_iPtr at -1, so the readers
            // have nothing to parse.
            m_bIsMultipart = false;
        }
        /* need upload work */
        if (m_bIsMultipart) {
            /* find boundary */
            int i = request.getContentType().indexOf("boundary=");
            if (i < 0) {
                throw new UploadReaderException("Cannot get boundary.");
            }
            // Adding 9 skips "boundary=". For a content type ending in boundary=abc the delimiter
            // becomes --abc, the form in which it starts each part's first line.
            m_strBoundary = "--" + request.getContentType().substring(i + 9);
            m_baBoundary = m_strBoundary.getBytes();
            /* then begin to read stream */
            readInBuffer();
        }
    }

    /**
     * Fills the array from iFrom until it is full or the stream ends,
     * returning the index after the last byte read.
     */
    protected static int readInBuffer(InputStream is, byte ba[], int iFrom)
    throws IOException {
        int i;
        int iLeft;

        iLeft = ba.length - iFrom;
        // InputStream.read may return fewer bytes than asked, so this loops. A -1 stops early, and
        // the short return value tells the caller that the stream ended.
        while (iLeft != 0) {
            i = is.read(ba, iFrom, iLeft);
            if (i == -1) {
                return iFrom;
            }
            iFrom += i;
            iLeft -= i;
        }
        return iFrom;
    }

    protected boolean readInBuffer() throws IOException {

        int i, j;

        if (!isMultipart()) {
            return false;
        }
        if (m_bEndOfIs) {
            return false;
        }
        if (m_iPtr >= 0) {
            // After the first fill nothing is moved until the read position reaches SAFE_SIZE.
            if (m_iPtr < SAFE_SIZE){
                return false;
            }
            // Example: with m_iPtr at 101400, bytes 101376 to 102399 move to 0 to 1023, and m_iPtr
            // becomes 24, pointing at the same byte as before.
            j = SAFE_SIZE;
            /* move the last BOUNDARY_SIZE bytes to the front of the buffer */
            for (i = 0; i < BOUNDARY_SIZE; i++, j++) {
                m_baBuffer[i] = m_baBuffer[j];
            }
            /* then m_ptr is the position before processing */
            m_iPtr = m_iPtr - SAFE_SIZE;
            /* 0 ~ BOUNDARY_SIZE, [BOUNDARY_SIZE ~ m_iEndPtr]*/
            if (m_iEndPtr < BUFFER_SIZE) {
                m_iEndPtr = m_iEndPtr - SAFE_SIZE;
                return true;
            }
            if (m_bEndOfIs) {
                return false;
            }
            // Refills after the kept 1024 bytes. A short fill marks the stream as ended, after
            // which no further shift happens and reading simply continues up to m_iEndPtr.
            m_iEndPtr = readInBuffer(m_is, m_baBuffer, BOUNDARY_SIZE);
            if (m_iEndPtr < BUFFER_SIZE) {
                m_bEndOfIs = true;
            }
            return true;
        } else {
            /* first time read into buffer */
            m_iPtr = 0;
            m_iEndPtr = readInBuffer(m_is, m_baBuffer, 0);
            if (m_iEndPtr < BUFFER_SIZE) {
                m_bEndOfIs = true;
            }
            // The first fill puts the parser in HEADER state, ready for the opening boundary line.
            m_iBufferStatus = BUFFER_STATUS_HEADER;
            return true;
        }
    }

    protected boolean isEndOfBuffer() {
        return m_iPtr >= m_iEndPtr;
    }

    /**
     * Copies bytes up to the next CR LF into m_baTemp, consumes the CR LF, and returns the bytes
     * as a String in the platform default charset. A second CR LF right after it is the blank line
     * that ends the part header. It is consumed too, and the state becomes BODY, which stops
     * getHeader's header loop. A line of 1023 bytes or more, or input that ends before a CR LF,
     * throws.
     */
    protected synchronized String readHeaderLine() throws UploadReaderException,
            IOException {
        int i = 0;

        if (m_iBufferStatus != BUFFER_STATUS_HEADER) {
            throw new UploadReaderException("Not in header");
        }
        // Shifts the window if the position has reached SAFE_SIZE, so the bytes of the line that
        // follow are in memory.
        readInBuffer();
        if (isEndOfBuffer()) {
            throw new UploadReaderException("Error in header");
        }
        /* end with 0x0d, 0x0a */
        do {
            if (m_iPtr + 1 < m_iEndPtr && m_baBuffer[m_iPtr] == 0x0d
                    && m_baBuffer[m_iPtr + 1] == 0x0a) {
                m_baTemp[i] = 0x00;
                m_iPtr += 2;
                /* check end of header, next also end with 0x0d, 0x0a */
                if (m_iPtr + 1 < m_iEndPtr && m_baBuffer[m_iPtr] == 0x0d
                        && m_baBuffer[m_iPtr + 1] == 0x0a) {
                    m_iPtr += 2;
                    m_iBufferStatus = BUFFER_STATUS_BODY;
                }
                return new String(m_baTemp, 0, i);
            }
            if (i >= m_baTemp.length - 1) {
                throw new UploadReaderException("Error in header.");
            }
            m_baTemp[i++] = m_baBuffer[m_iPtr++];
        } while (!isEndOfBuffer());
        throw new UploadReaderException("Error in header.");
    }

    /**
     * Returns the next body byte as a signed value, or EOF when the bytes ahead are CR LF followed
     * by the boundary. That CR LF belongs to the delimiter and is never returned as data.
     */
    public int getBodyChar() throws UploadReaderException, IOException {
        int i;

        // Refilling first lets CR LF, the boundary and a trailing "--" be examined inside the 1024
        // kept bytes. This holds for boundaries of up to 1020 bytes.
        if (m_iPtr >= SAFE_SIZE) {
            readInBuffer();
        }
        if (m_iPtr >= m_iEndPtr) {
            throw new UploadReaderException("End of input stream.");
        }
        if (m_iBufferStatus != BUFFER_STATUS_VALUE
                && m_iBufferStatus != BUFFER_STATUS_FILE) {
            throw new UploadReaderException("Not in body");
        }
        /* end up with new boundary, return eof*/
        if (m_iPtr + 1 < m_iEndPtr && m_baBuffer[m_iPtr] == 0x0d
                && m_baBuffer[m_iPtr + 1] == 0x0a) {
            // Compares only while bytes remain. A partial match at the end of the input leaves i
            // short, so the CR LF is returned as data.
            for (i = 0; i < m_baBoundary.length && m_iPtr + 2 + i < m_iEndPtr; i++) {
                if (m_baBuffer[m_iPtr + 2 + i] != m_baBoundary[i])
                    break;
            }
            if (i == m_baBoundary.length) {
                /* current pointer at the end of current stream */
                m_iPtr += 2;
                // A boundary followed by "--" is the closing delimiter. The state becomes END and
                // the pointer moves past it, so getHeader then returns null.
                if (m_iPtr + m_baBoundary.length + 1 < m_iEndPtr
                        && m_baBuffer[m_iPtr + m_baBoundary.length] == '-'
                        && m_baBuffer[m_iPtr + m_baBoundary.length + 1] == '-') {
                    m_iBufferStatus = BUFFER_STATUS_END;
                    /* at the end of all stream */
                    m_iPtr += m_baBoundary.length + 2;
                } else {
                    m_iBufferStatus = BUFFER_STATUS_HEADER;
                }
                return EOF;
            }
        }
        return m_baBuffer[m_iPtr++];
    }

    /**
     * Reads one part header: the boundary line, the disposition line, for files a Content-Type
     * line, and then any further lines up to the blank line. It returns null once END is reached,
     * and otherwise leaves the state at FILE or VALUE for the body readers.
     */
    public MultipartHeader getHeader() throws UploadReaderException,
            IOException {
        if (m_iBufferStatus == BUFFER_STATUS_END) {
            return null;
        }
        if (m_iBufferStatus != BUFFER_STATUS_HEADER) {
            throw new UploadReaderException("Not in header.");
        }
        MultipartHeader multipartHeader = new MultipartHeader();

        String strTemp = readHeaderLine();
        /*strTemp should be same to boundary */
        if (strTemp.compareTo(m_strBoundary) != 0) {
            throw new UploadReaderException("Error in header: expect boundary.");
        }
        strTemp = readHeaderLine();
        // Adding 6 skips name= and the opening quote, so name="title" yields title.
        int i = strTemp.indexOf("name=");
        int j = strTemp.indexOf("\"", i + 6);
        multipartHeader.setParamName(strTemp.substring(i + 6, j));
        i = strTemp.indexOf("filename=");
        // A filename= attribute makes the part a file. Adding 10 skips filename= and its quote.
        if (i > 0) {
            j = strTemp.indexOf("\"", i + 10);
            String fileName = strTemp.substring(i + 10, j);
            /* only the name after the client's last folder separator */
            multipartHeader.setFileName(fileName.substring(Math.max(
                    fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1));
            multipartHeader.setIsFile(true);
            strTemp = readHeaderLine();
            if (!strTemp.startsWith("Content-Type: ")) {
                throw new UploadReaderException("No content type.");
            }
            // Adding 14 skips the "Content-Type: " prefix, so "Content-Type: image/png" stores
            // image/png.
            multipartHeader.setContentType(strTemp.substring(14));
        } else {
            multipartHeader.setIsFile(false);
        }
        /* read the additional stream before value stream */
        while (m_iBufferStatus == BUFFER_STATUS_HEADER) {
            // Extra header lines are discarded. The loop ends when readHeaderLine sees the blank
            // line and sets BODY.
            strTemp = readHeaderLine();
        }
        if (multipartHeader.isFile()) {
            m_iBufferStatus = BUFFER_STATUS_FILE;
        } else {
            m_iBufferStatus = BUFFER_STATUS_VALUE;
        }
        return multipartHeader;
    }

    /**
     * Collects the value's bytes until EOF and decodes them with the gb2312 charset. Once 16384
     * bytes are stored, the rest of the value is read and dropped until the boundary changes the
     * state. A 20000-byte value therefore returns its first 16384 bytes, and the parser still
     * lands on the next header.
     */
    public String getParamValue() throws UploadReaderException, IOException {
        int i;
        int j = 0;

        if (m_iBufferStatus != BUFFER_STATUS_VALUE) {
            throw new UploadReaderException("Not in value");
        }
        i = getBodyChar();
        while (i != EOF) {
            m_baParam[j++] = (byte) i;
            i = getBodyChar();
            if (j == PARAM_VALUE_SIZE) {
                while (m_iBufferStatus == BUFFER_STATUS_VALUE) {
                    getBodyChar();
                }
                i = EOF;
            }
        }
        return new String(m_baParam, 0, j, "gb2312");
    }

    public boolean isMultipart() {
        return m_bIsMultipart;
    }

    /**
     * Discards a file part's bytes. getBodyChar changes the state at the boundary, which ends the
     * loop.
     */
    public void skipFile() throws UploadReaderException, IOException {
        while (m_iBufferStatus == BUFFER_STATUS_FILE) {
            getBodyChar();
        }
    }


    /**
     * Adapts getBodyChar to InputStream: EOF becomes -1, and parse errors are rethrown as
     * IOException. It shares the reader's position, so reading it to -1 also moves the reader on
     * to the next header or to END.
     */
    static class UploadReaderInputStream extends InputStream {
        UploadReader m_reader;
        public UploadReaderInputStream(UploadReader reader){
            m_reader = reader;
        }

        public int read() throws IOException{
            try{
                int c = m_reader.getBodyChar();
                if( c == UploadReader.EOF )
                    return -1;
                //in java byte type is signed, it cannot contain 0x00 ~ oxFF
                if( c < 0 )
                    c += 256;
                return c;
            }
            catch(UploadReaderException e){
                throw new IOException(e.toString());
            }
        }
    }

    /**
     * Only valid while a part's body is current, that is, right after getHeader.
     */
    public InputStream getBodyInputStream() throws UploadReaderException{
        if ((m_iBufferStatus != BUFFER_STATUS_VALUE) &&
                (m_iBufferStatus != BUFFER_STATUS_FILE) ) {
            throw new UploadReaderException("Not in body");
        }
        return new UploadReaderInputStream(this);
    }


}
