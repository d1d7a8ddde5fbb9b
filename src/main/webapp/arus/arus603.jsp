<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Trusparameter r = (Trusparameter) request.getAttribute("trusparameter"); %>
<html>
<head><title>修改用户参数</title></head>
<body>
<h3>修改用户参数</h3>
<form method="post" action="../arus/arus603">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="parameterid" value="<%= h(r.getParameterid()) %>">
  <input type="hidden" name="moduleid" value="<%= h(r.getModuleid()) %>">
  参数ID <%= h(r.getParameterid()) %><br>
  模块 <%= h(r.getModuleid()) %> <select disabled><%= request.getAttribute("moduleid") %></select><br>
  参数值 <input type="text" name="parametername" value="<%= h(r.getParametername()) %>"><br>
  重要标志 <input type="text" name="importanceflag" value="<%= r.getImportanceflag() %>" size="2"><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus601">返回</a>
</body>
</html>
