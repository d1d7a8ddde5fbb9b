<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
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
<form method="post" action="../arus/arus302" onsubmit="return check(this)">
  <input type="hidden" name="save" value="save">
  模块编号 <input type="text" name="moduleid" maxlength="10"><br>
  模块名称 <input type="text" name="modulename"><br>
  上级模块 <select name="parentid"><%= request.getAttribute("parentid") %></select><br>
  叶子 <select name="isleaf"><option value="1">否</option><option value="2">是</option></select><br>
  实体 <select name="isactual"><option value="2">是</option><option value="1">否</option></select><br>
  顺序 <input type="text" name="moduleorder" value="1"><br>
  状态 <select name="statusid"><option value="2">正常</option><option value="1">停用</option></select><br>
  记录日志 <select name="logflag"><option value="2">是</option><option value="1">否</option></select><br>
  说明 <input type="text" name="description"><br>
  <input type="submit" value="保存">
</form>
<a href="../arus/arus301">返回</a>
</body>
</html>
