<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.registeruser.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String opt(int value, int current, String label) {
    return "<option value=\"" + value + "\"" + (value == current ? " selected" : "") + ">" + label + "</option>";
  }
%>
<% Trusmodule m = (Trusmodule) request.getAttribute("trusmodule"); %>
<html>
<head><title>修改模块</title>
<script type="text/javascript">
function check(f) {
  if (f.modulename.value.replace(/\s/g, "") == "") { alert("请输入模块名称"); return false; }
  if (f.parentid.value.charAt(0) == "-") { alert("该模块不能作为上级模块"); return false; }
  if (f.moduleorder.value != "" && !/^\d+$/.test(f.moduleorder.value)) { alert("顺序请输入整数"); return false; }
  return true;
}
</script>
</head>
<body>
<h3>修改模块</h3>
<form method="post" action="../arus/arus303" onsubmit="return check(this)">
  <input type="hidden" name="save" value="save">
  <input type="hidden" name="moduleid" value="<%= h(m.getModuleid()) %>">
  模块编号 <%= h(m.getModuleid()) %><br>
  模块名称 <input type="text" name="modulename" value="<%= h(m.getModulename()) %>"><br>
  上级模块 <select name="parentid"><%= request.getAttribute("parentid") %></select><br>
  叶子 <select name="isleaf"><%= opt(1, m.getIsleaf(), "否") %><%= opt(2, m.getIsleaf(), "是") %></select><br>
  实体 <select name="isactual"><%= opt(2, m.getIsactual(), "是") %><%= opt(1, m.getIsactual(), "否") %></select><br>
  顺序 <input type="text" name="moduleorder" value="<%= m.getModuleorder() %>"><br>
  状态 <select name="statusid"><%= opt(2, m.getStatusid(), "正常") %><%= opt(1, m.getStatusid(), "停用") %></select><br>
  记录日志 <select name="logflag"><%= opt(2, m.getLogflag(), "是") %><%= opt(1, m.getLogflag(), "否") %></select><br>
  说明 <input type="text" name="description" value="<%= h(m.getDescription()) %>"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus301">返回</a>
</body>
</html>
