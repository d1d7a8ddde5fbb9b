<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% String userid = (String) request.getAttribute("userid"); %>
<html>
<head><title>添加文件</title></head>
<body>
<h3>添加文件</h3>
<form method="post" action="../arus/arusm02b" enctype="multipart/form-data" accept-charset="GB2312">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  文件名称 <input type="text" name="userfilename"><br>
  文件 <input type="file" name="filename"><br>
  作者 <input type="text" name="author"><br>
  来源 <input type="text" name="source"><br>
  内容 <textarea name="content" rows="4" cols="40"></textarea><br>
  状态 <input type="text" name="statusid" value="0"><br>
  描述 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
