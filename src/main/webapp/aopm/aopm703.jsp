<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Topmparameter p = (Topmparameter) request.getAttribute("topmparameter"); %>
<html>
<head><title>编辑参数</title></head>
<body>
<h3>编辑参数</h3>
<form method="post" action="../aopm/aopm703">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="moduleid" value="<%= h(p.getModuleid()) %>">
  <input type="hidden" name="parameterid" value="<%= h(p.getParameterid()) %>">
  模块 <%= h(p.getModuleid()) %> <select disabled><%= request.getAttribute("moduleid") %></select><br>
  参数编号 <%= h(p.getParameterid()) %><br>
  参数值 <input type="text" name="parametername" size="60" value="<%= h(p.getParametername()) %>"><br>
  重要标志 <input type="text" name="importanceflag" size="2" value="<%= p.getImportanceflag() %>"><br>
  说明 <input type="text" name="description" size="60" value="<%= h(p.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../aopm/aopm701">返回参数列表</a>
</body>
</html>
