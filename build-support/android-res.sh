#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Puts the classes of the AARs that
# maven-dependency-plugin copied to target/aars on the class paths, and packages the app's
# resources with theirs through aapt into target/resources.ap_, with the libraries' R classes.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=target
unpacked=$target/aar
mkdir -p "$unpacked" "$target/classes" "$target/test-classes"

res_args=()
packages=()
for scope_dir in "$target"/aars/*; do
  case $(basename "$scope_dir") in
    test) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  for aar in "$scope_dir"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.done" ]; then
      rm -rf "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
      done
      if [ -d "$dir/res" ]; then
        # aapt v1 with the API 29 framework reads neither <id name=".."/> nor attributes that
        # framework lacks.
        find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e '
          s#<id name="([^"]+)"\s*/>#<item name="$1" type="id"/>#g;
          s#<item name="android:(lStar|windowSplashScreen\w*)">.*?</item>##gs;
          s#<attr name="android:lStar"\s*/>##g'
      fi
      touch "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

out=$target/generated-sources/r
rm -rf "$out"
mkdir -p "$out"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$extra" -m -J "$out" -F "$target/resources.ap_"

# The app's own R.java is kept in src/main/java; aapt's copy only checks that the ids of the
# resources that exist match it.
generated=$out/com/example/bdmkpm/R.java
grep -oE '[A-Za-z_]+ = 0x7f[0-9a-f]+' src/main/java/com/example/bdmkpm/R.java | tr -d ' ' |
  while IFS== read -r name value; do
    if grep -qE "int $name=" "$generated" && ! grep -q "int $name=$value;" "$generated"; then
      echo "R.java: $name is $value, aapt gave another id" >&2
      exit 1
    fi
  done
rm "$generated"
