<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<% Trusrole r = (Trusrole) request.getAttribute("trusrole"); %>
<html>
<head><title>修改用户角色</title></head>
<body>
<h3>修改用户角色</h3>
<form method="post" action="../arus/arus503">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="roleid" value="<%= r.getRoleid() %>">
  角色ID <%= r.getRoleid() %><br>
  角色名称 <input type="text" name="rolename" value="<%= h(r.getRolename()) %>"><br>
  状态 <select name="statusid"><option value="2">正常</option><option value="1" <%= r.getStatusid() == 2 ? "" : "selected" %>>停用</option></select><br>
  描述 <input type="text" name="description" value="<%= h(r.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus501">返回</a>
</body>
</html>
