<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Truslog r = (Truslog) request.getAttribute("truslog"); %>
<html>
<head><title>修改用户日志</title></head>
<body>
<h3>修改用户日志</h3>
<form method="post" action="../arus/arus703">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="logid" value="<%= r.getLogid() %>">
  日志ID <%= r.getLogid() %>　时间 <%= h(r.getCreatedate()) %><br>
  模块 <select name="moduleid"><%= request.getAttribute("moduleid") %></select><br>
  类型 <select name="typeid"><%= request.getAttribute("typeid") %></select><br>
  用户 <select name="userid"><%= request.getAttribute("userid") %></select><br>
  操作 <input type="text" name="operation" value="<%= h(r.getOperation()) %>"><br>
  备注1 <input type="text" name="remark1" value="<%= h(r.getRemark1()) %>"><br>
  备注2 <input type="text" name="remark2" value="<%= h(r.getRemark2()) %>"><br>
  结果 <input type="text" name="result" value="<%= h(r.getResult()) %>"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus701">返回</a>
</body>
</html>
