<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%
  // AOPM202: parentid holds the option list of the modules a new module may go under ("" = root;
  // -1 and -3 mark modules that take no children)
  String parentid = (String) request.getAttribute("parentid");
%>
<html>
<head><title>新增模块</title>
<script type="text/javascript">
function check(f) {
  if (f.moduleid.value.replace(/\s/g, "") == "") { alert("请输入模块编号"); return false; }
  if (f.moduleid.value.length > 10) { alert("模块编号最多 10 个字符"); return false; }
  if (f.modulename.value.replace(/\s/g, "") == "") { alert("请输入模块名称"); return false; }
  if (f.parentid.value.charAt(0) == "-") { alert("该模块不能作为上级模块"); return false; }
  if (f.moduleorder.value != "" && !/^\d+$/.test(f.moduleorder.value)) { alert("顺序请输入整数"); return false; }
  return true;
}
</script>
</head>
<body>
<h3>新增模块</h3>
<form method="post" action="../aopm/aopm202" onsubmit="return check(this)">
<input type="hidden" name="save" value="save">
<table border="0" cellpadding="3">
<tr><td>模块编号</td><td><input type="text" name="moduleid" maxlength="10"> *</td></tr>
<tr><td>模块名称</td><td><input type="text" name="modulename"> *</td></tr>
<tr><td>上级模块</td><td><select name="parentid"><%= parentid == null ? "<option value=\"\">根目录</option>" : parentid %></select></td></tr>
<tr><td>末级模块</td><td><select name="isleaf"><option value="1">否（可有下级模块）</option><option value="2">是</option></select></td></tr>
<tr><td>实际模块</td><td><select name="isactual"><option value="2">是（可挂功能）</option><option value="1">否</option></select></td></tr>
<tr><td>顺序</td><td><input type="text" name="moduleorder" value="0"></td></tr>
<tr><td>状态</td><td><select name="statusid"><option value="2">正常</option><option value="1">停用</option></select></td></tr>
<tr><td>记日志</td><td><select name="logflag"><option value="2">是</option><option value="1">否</option></select></td></tr>
<tr><td>说明</td><td><input type="text" name="description" size="40"></td></tr>
</table>
<input type="submit" value="保存"> <input type="reset" value="重置">
</form>
<a href="../aopm/aopm201">返回</a>
</body>
</html>
