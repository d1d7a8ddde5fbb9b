<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  String userid = (String) request.getAttribute("userid");
  if (userid == null) userid = "";
%>
<html>
<head><title>新增证书</title></head>
<body>
<h3>新增证书</h3>
<form method="post" action="../arus/arusa02">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  证书名称 <input type="text" name="certificatename"><br>
  证书编号 <input type="text" name="certificateno"><br>
  颁发单位 <input type="text" name="units"><br>
  年 <input type="text" name="year"><br>
  月 <input type="text" name="month"><br>
  内容 <textarea name="content" rows="3" cols="40"></textarea><br>
  状态 <input type="text" name="statusid"><br>
  备注 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
