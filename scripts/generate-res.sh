#!/usr/bin/env bash
# Writes public.xml (every id of R.java, with its number) and the scalable dimens into
# target/generated-res, then compiles all resources with aapt into target/sdp.ap_.
# _Nsdp is N dp in values and N x W / 300 dp in values-swWdp (W = 330, 360, ..., 1020).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-res
rm -rf "$out"
awk -v out="$out" '
BEGIN {
  for (k = 10; k <= 34; k++) {
    dir = out "/values" (k > 10 ? "-sw" 30 * k "dp" : ""); system("mkdir -p " dir)
    f[k] = dir "/dimens.xml"; print "<resources>" > f[k]
  }
  pub = out "/values/public.xml"; print "<resources>" > pub
}
$4 == "class" { type = $5 }
$6 == "=" {
  id = $7; sub(/;/, "", id)
  printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $5, id > pub
  if (type == "dimen") {
    n = $5; gsub(/[^0-9]/, "", n); sign = ($5 ~ /minus/) ? "-" : ""
    for (k = 10; k <= 34; k++) printf "  <dimen name=\"%s\">%s%d.%ddp</dimen>\n", $5, sign, n * k / 10, n * k % 10 > f[k]
  }
}
END { print "</resources>" > pub; for (k = 10; k <= 34; k++) print "</resources>" > f[k] }
' src/main/java/com/intuit/sdp/R.java
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S "$out" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F target/sdp.ap_
