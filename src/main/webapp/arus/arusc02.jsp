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
<head><title>新增论文</title></head>
<body>
<h3>新增论文</h3>
<form method="post" action="../arus/arusc02">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="userid" value="<%= h(userid) %>">
  论文名称 <input type="text" name="discoursename"><br>
  发表刊物 <input type="text" name="publication"><br>
  年 <input type="text" name="year"><br>
  月 <input type="text" name="month"><br>
  链接 <input type="text" name="link"><br>
  字数 <input type="text" name="wordcount"><br>
  内容 <textarea name="content" rows="3" cols="40"></textarea><br>
  状态 <input type="text" name="statusid"><br>
  备注 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arusa01?userid=<%= h(userid) %>">返回</a>
</body>
</html>
