<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="com.torbelor.operator.*" %>
<%!
  static String h(Object o) {
    if (o == null) return "";
    return o.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
  static String opt(int value, int current, String label) {
    return "<option value=\"" + value + "\"" + (value == current ? " selected" : "") + ">" + label + "</option>";
  }
%>
<%
  // AOPM203: the module being edited (its id stays) and the option list of the parents it may
  // move under, its current parent selected
  Topmmodule m = (Topmmodule) request.getAttribute("topmmodule");
  String parentid = (String) request.getAttribute("parentid");
  if (parentid == null) parentid = "<option value=\"\">根目录</option>";
%>
<html>
<head><title>编辑模块</title>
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
<h3>编辑模块</h3>
<form method="post" action="../aopm/aopm203" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<input type="hidden" name="moduleid" value="<%= h(m.getModuleid()) %>">
<table border="0" cellpadding="3">
<tr><td>模块编号</td><td><%= h(m.getModuleid()) %></td></tr>
<tr><td>模块名称</td><td><input type="text" name="modulename" value="<%= h(m.getModulename()) %>"> *</td></tr>
<tr><td>上级模块</td><td><select name="parentid"><%= parentid %></select></td></tr>
<tr><td>末级模块</td><td><select name="isleaf"><%= opt(1, m.getIsleaf(), "否（可有下级模块）") %><%= opt(2, m.getIsleaf(), "是") %></select></td></tr>
<tr><td>实际模块</td><td><select name="isactual"><%= opt(2, m.getIsactual(), "是（可挂功能）") %><%= opt(1, m.getIsactual(), "否") %></select></td></tr>
<tr><td>顺序</td><td><input type="text" name="moduleorder" value="<%= m.getModuleorder() %>"></td></tr>
<tr><td>状态</td><td><select name="statusid"><%= opt(2, m.getStatusid(), "正常") %><%= opt(1, m.getStatusid(), "停用") %></select></td></tr>
<tr><td>记日志</td><td><select name="logflag"><%= opt(2, m.getLogflag(), "是") %><%= opt(1, m.getLogflag(), "否") %></select></td></tr>
<tr><td>说明</td><td><input type="text" name="description" size="40" value="<%= h(m.getDescription()) %>"></td></tr>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm201">返回</a>
</body>
</html>
