#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R plus the resource package that Robolectric
# reads, with Debian's aapt. Run by Maven at generate-sources; $1 is the build directory.
# Also makes the replacement server's TLS key (target/tls.p12, for 127.0.0.1) with the JDK's keytool.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/r"
mkdir -p "$classes" "$gen" "$target/generated-test-resources/com/android/tools"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# A foreign R package whose id the app's code names, and unnamed, whose classes use R unqualified.
packages+=(com.intercom.composer unnamed)
extra="$(IFS=:; echo "${packages[*]}")"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$extra"

if [ ! -f "$target/tls.p12" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}keytool" -genkeypair -keystore "$target/tls.p12" -storetype PKCS12 \
    -storepass rentt-tls -keypass rentt-tls -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1,dns:localhost
fi

cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.ns.rentt
EOF
